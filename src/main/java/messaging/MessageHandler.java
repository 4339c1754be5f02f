package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evmero.secureme_enterprise.service.RecordingService;

/**
 * RecordingService's handler (id 2): MediaScanListener sends it a message once the finished
 * recording has been scanned, and the user is told it was saved.
 */
public final class MessageHandler extends Handler {
    public final RecordingService service;
    public final int id;

    public MessageHandler(RecordingService service, Looper looper, int id) {
        super(looper);
        this.service = service;
        this.id = id;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The service stops right after sending, so the toast uses the application context.
        Toast.makeText(service.getApplicationContext(), "Recording Saved", Toast.LENGTH_SHORT).show();
    }
}
