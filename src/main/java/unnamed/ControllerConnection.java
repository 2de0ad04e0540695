package unnamed;

import android.content.Context;

import androidx.media3.common.util.ListenerSet;

/**
 * A media controller's link to its session: the controller it serves and the listeners that hear
 * its events.
 */
public final class ControllerConnection {
    public final PlaybackController controller;
    public final ListenerSet<Object> listeners;
    public boolean connected;
    // The legacy (media1) side: the app context, the compat controller and the callback it hears.
    public Context context;
    public PlaybackHelper mediaController;
    public ControllerCallback callback;

    public ControllerConnection(PlaybackController controller, ListenerSet<Object> listeners) {
        this.controller = controller;
        this.listeners = listeners;
    }

    public boolean isConnected() {
        return connected;
    }
}
