/*
 * Calls stopRecording when the media projection ends; stopRecording unregisters this callback
 * before it stops the projection, so its own stop does not call back here.
 */
package com.evmero.secureme_enterprise.service;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    public final RecordingService service;

    public ProjectionCallback(RecordingService service) {
        this.service = service;
    }

    @Override
    public final void onStop() {
        service.stopRecording();
    }
}
