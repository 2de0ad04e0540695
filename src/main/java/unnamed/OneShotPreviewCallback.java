package unnamed;

import android.hardware.Camera;

/** Hands one preview frame to the listener set in notifier. */
public final class OneShotPreviewCallback implements Camera.PreviewCallback {
    public PreviewFrameListener notifier;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PreviewFrameListener listener = this.notifier;
        if (listener != null) {
            listener.onPreview(data, camera);
        }
    }
}
