/*
 * Camera auto-focus callback that ignores the focus result and posts a kind-11 DelayedRunnable,
 * carrying this listener, onto the owning CameraHost's handler.
 */
package unnamed;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraHost owner;

    public AutoFocusListener(CameraHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera ignored) {
        this.owner.handler.post(new DelayedRunnable(this, 11));
    }
}
