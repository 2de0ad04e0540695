package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.tornerix.android.tv.App;

/**
 * Reports a broken state: fail throws, error, warn, report and unexpected write to the log, and show
 * puts the text in a toast. Instances are listeners handed on to others; kind picks which one.
 */
public final class Logger2 {
    public static final String TAG = "Logger2";

    public final int kind;

    public Logger2(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void unexpected() {
        Log.w(TAG, "unexpected value");
    }

    // Shows the text briefly on the main thread.
    public static void show(String message) {
        App.post(() -> Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show());
    }
}
