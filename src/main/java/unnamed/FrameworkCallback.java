package unnamed;

import android.media.session.MediaController;

/**
 * The platform controller callback that belongs to a legacy controller callback.
 */
public final class FrameworkCallback extends MediaController.Callback {
    public final ControllerCallback callback;

    public FrameworkCallback(ControllerCallback callback) {
        this.callback = callback;
    }
}
