package unnamed;

/**
 * Throws the errors of missing views and unexpected states. The instance form carries the error
 * type a reported error had.
 */
public final class ErrorReporter2 {
    public int type;

    public static void fail(String name) {
        throw new NullPointerException(name);
    }

    public static void missingView(String name) {
        throw new NullPointerException(name);
    }

    public static void reportMissing(String name) {
        throw new NullPointerException(name);
    }

    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void report() {
        throw new IllegalStateException();
    }

    public static void reportIllegalState() {
        throw new IllegalStateException();
    }
}
