package unnamed;

import android.util.Log;

/**
 * Logs failures that the caller recovers from.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }
}
