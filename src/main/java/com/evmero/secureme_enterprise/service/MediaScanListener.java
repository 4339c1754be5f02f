/*
 * Runs when the media scanner finishes the file queued by RecordingService.scanRecordingFile; it
 * sends an empty message to the service's scanHandler and then stops the service.
 */
package com.evmero.secureme_enterprise.service;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RecordingService service;

    public MediaScanListener(RecordingService service) {
        this.service = service;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Message message = service.scanHandler.obtainMessage();
        service.scanHandler.sendMessage(message);
        service.stopSelf();
    }
}
