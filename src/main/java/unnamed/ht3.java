package unnamed;

import android.util.Log;

/**
 * Reports that the main coroutine dispatcher is not available.
 */
public final class ht3 {
    public static final String TAG = "MainDispatcher";

    public static void l(String message) {
        Log.w(TAG, message);
    }
}
