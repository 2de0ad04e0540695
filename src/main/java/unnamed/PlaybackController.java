package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A controller of a media session on the app's side: it is told once the session accepted it, and
 * released when the connection fails or ends.
 */
public class PlaybackController {
    public boolean connected;
    public boolean released;
    // The application thread the controller is used on; dispatch runs work there.
    public Handler handler = new Handler(Looper.getMainLooper());
    // Hears the controller's events; set while the controller is in use.
    public Object logger;

    public void onConnected() {
        connected = !released;
    }

    public void release() {
        released = true;
        connected = false;
    }

    // Brings the connection state up to date on the application thread: a released controller
    // no longer counts as connected.
    public void refreshState() {
        if (released) {
            connected = false;
        }
    }

    // The answer to the controller's request came back: on its thread it counts as connected
    // again, unless it was released meanwhile.
    public void deliver(RequestState state) {
        dispatch(this::onConnected);
    }

    // Runs task now when called on the application thread, else posts it there.
    public void dispatch(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
