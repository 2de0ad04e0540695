/*
 * Reports a camera preview failure to the controller's handler, but only while the controller is
 * paused.
 */
package unnamed;

import com.google.zxing.client.android.R;

public final class PreviewFailureNotifier {
    public final RenderController cameraManager;

    public PreviewFailureNotifier(RenderController controller) {
        this.cameraManager = controller;
    }

    public final void notifyPreviewFailed() {
        // The check and the send run under the controller's lock, so isPaused cannot change
        // between them through code that synchronizes on that lock.
        synchronized (this.cameraManager.lock) {
            if (this.cameraManager.isPaused) {
                this.cameraManager.handler.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }
}
