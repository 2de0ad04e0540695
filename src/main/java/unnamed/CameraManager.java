package unnamed;

import android.os.Handler;

/**
 * Drives the scanner camera from a worker thread: cameraHandle is the camera, surface the preview
 * target, handler receives errors and requests, opened tells whether open() has been asked for.
 */
public final class CameraManager {
    public final CameraHandle cameraHandle;
    public Handler handler;
    public CommentHeader surface;
    public boolean opened;

    public CameraManager(CameraHandle cameraHandle) {
        this.cameraHandle = cameraHandle;
    }
}
