/*
 * Runnable that requests a single camera preview frame in two steps. Action 0 checks that the
 * camera is open and reposts itself as action 1 on the owner's handler. Action 1 installs the
 * listener on the one-shot preview callback.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

public final class PreviewRequestTask implements Runnable {

    public final int action;
    public final CameraManager owner;
    public final PreviewFrameListener callback;

    public PreviewRequestTask(CameraManager owner, PreviewFrameListener callback, int action) {
        this.action = action;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (owner.opened) {
                    owner.handler.post(new PreviewRequestTask(owner, callback, 1));
                } else {
                    Log.d("yt", "Camera is closed, not requesting preview");
                }
                break;
            default:
                CameraHandle mCameraHandle = owner.cameraHandle;
                Camera camera = mCameraHandle.camera;
                // No frame is requested unless a camera exists and is previewing;
                // Camera.setOneShotPreviewCallback delivers only the next preview frame.
                if (camera != null && mCameraHandle.previewing) {
                    OneShotPreviewCallback previewCallback = mCameraHandle.previewCallback;
                    previewCallback.notifier = callback;
                    camera.setOneShotPreviewCallback(previewCallback);
                }
                break;
        }
    }
}
