package capture;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.Surface;

public final class ScreenCaptureUtils {

    /**
     * Mirrors the screen into surface. A missing projection (no permission result was passed to
     * the start action) throws IllegalStateException, which the recording start reports.
     */
    public static VirtualDisplay createVirtualDisplay(MediaProjection projection, int width, int height, int density, Surface surface) {
        if (projection == null) {
            throw new IllegalStateException("No media projection");
        }
        return projection.createVirtualDisplay("RecordingService", width, height, density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
    }
}
