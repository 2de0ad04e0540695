/*
 * Packs the activity intent into a bundle under the key sessionActivity and hands it, with the
 * controller and its index, to PlaybackController2.sendToCallback.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Tells a connected controller the session's new activity.
 */
public final class SessionActivityTask implements ControllerCommand {
    public final PendingIntent activity;

    public SessionActivityTask(PendingIntent activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Callback6 controller, int index) {
        Bundle event = new Bundle();
        event.putParcelable("sessionActivity", activity);
        PlaybackController2.sendToCallback(controller, index, event);
    }
}
