package unnamed;

import android.util.Log;

/**
 * Small logging and failure helpers.
 */
public final class LogUtils {
    public static final String TAG = "LogUtils";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** Throws IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
