package unnamed;

import android.util.Log;

/** Logs camera failures that are not thrown. */
public final class ErrorReporter {
    public static void report(String message) {
        Log.e("CameraTask", message);
    }
}
