package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Hands the results of the controllers' session requests back: the last result each controller
 * got, and a warning in the log for every request that failed.
 */
public class SessionController {
    public static final String TAG = "MediaSessionStub";
    public final Map<Callback6, ErrorBundle> results = new HashMap<>();
    // As a media controller: the thread its listener is called on, and the listener.
    public Handler applicationHandler = new Handler(Looper.getMainLooper());
    public Listener listener = new Listener() {
    };

    /** Told when the commands or the buttons a session offers the controller change. */
    public interface Listener {
        default void onCommandsChanged() {
        }

        default void onButtonsChanged() {
        }
    }

    /** The result of a finished request, or null when it failed or was cancelled. */
    public static Object getFutureResult(Future future) {
        return PlaybackController2.resultOf(future);
    }

    public void dispatchResult(Callback6 controller, ErrorBundle result) {
        results.put(controller, result);
    }

    /** Code 0 is success; any other code is logged with the request's sequence number. */
    public static void checkResult(int sequence, ErrorBundle result) {
        if (result.errorCode != 0) {
            Log.w(TAG, "Request " + sequence + " failed with code " + result.errorCode);
        }
    }
}
