package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Logs warnings and errors, and throws for a refused argument or a missing next element.
 */
public final class Logger3 {
    public static final String TAG = "Logger3";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    // Logs the message followed by the state.
    public static void logState(int state, String message) {
        Log.w(TAG, message + state);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
