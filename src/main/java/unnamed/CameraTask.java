/*
 * Runnable that does one camera step for a CameraManager, chosen by kind: 0 opens the camera into
 * the manager's CameraHandle, and any other value attaches the manager's preview surface and
 * starts preview. Failures in either step are logged. When the manager has a handler, they are
 * also posted to it as a camera-error message with the exception attached.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.client.android.R;
import com.google.zxing.client.android.camera.open.OpenCameraInterface;

public final class CameraTask implements Runnable {
    public final CameraManager manager;

    public final int kind;

    public CameraTask(CameraManager cameraManager, int i) {
        this.kind = i;
        this.manager = cameraManager;
    }

    @Override
    public final void run() {
        CameraManager cameraManager = this.manager;
        // Kind 0 must have run on the same manager before any other kind, because the preview
        // branch uses the camera it stores.
        switch (this.kind) {
            case 0:
                try {
                    Log.d("yt", "Opening camera");
                    CameraHandle cameraHandle = cameraManager.cameraHandle;
                    cameraHandle.camera = OpenCameraInterface.open(cameraHandle.settings.getRequestedCameraId());
                    if (cameraHandle.camera != null) {
                        // Camera info is fetched only after a successful open. It goes into a new
                        // CameraInfo stored on the handle, using the id that OpenCameraInterface
                        // resolves from the requested one.
                        Camera.getCameraInfo(OpenCameraInterface.getCameraId(cameraHandle.settings.getRequestedCameraId()), cameraHandle.cameraInfo = new Camera.CameraInfo());
                    } else {
                        // A null camera is reported through ErrorReporter only; no handler message
                        // is sent for this case.
                        ErrorReporter.report("Failed to open camera");
                    }
                    return;
                } catch (Exception exception) {
                    Handler handler = cameraManager.handler;
                    if (handler != null) {
                        handler.obtainMessage(R.id.zxing_camera_error, exception).sendToTarget();
                    }
                    Log.e("yt", "Failed to open camera", exception);
                    return;
                }
            default:
                CameraHandle cameraHandle2 = cameraManager.cameraHandle;
                try {
                    Log.d("yt", "Starting preview");
                    CommentHeader surface = cameraManager.surface;
                    Camera camera = cameraHandle2.camera;
                    // A SurfaceHolder takes precedence; the SurfaceTexture is used only when no
                    // holder is set.
                    SurfaceHolder surfaceHolder = (SurfaceHolder) surface.holder;
                    if (surfaceHolder != null) {
                        camera.setPreviewDisplay(surfaceHolder);
                    } else {
                        camera.setPreviewTexture((SurfaceTexture) surface.texture);
                    }
                    // Preview starts only after the display target has been attached to the
                    // camera.
                    cameraHandle2.startPreview();
                    return;
                } catch (Exception exception2) {
                    Handler handler2 = cameraManager.handler;
                    if (handler2 != null) {
                        handler2.obtainMessage(R.id.zxing_camera_error, exception2).sendToTarget();
                    }
                    Log.e("yt", "Failed to start preview", exception2);
                    return;
                }
        }
    }
}
