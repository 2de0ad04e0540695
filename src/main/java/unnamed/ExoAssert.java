package unnamed;

/**
 * Throws for a missing required value or view, or a state that cannot happen.
 */
public final class ExoAssert {

    // A required value (named by the message) was null.
    public static void c(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
