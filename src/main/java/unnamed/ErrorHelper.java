package unnamed;

/**
 * Throws for a missing view, a missing view id or a refused operation.
 */
public final class ErrorHelper {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    // "prefix" + owner + "suffix", e.g. "ViewPager with adapter X requires a view id".
    public static void fail(Object owner, String suffix, String prefix) {
        throw new IllegalStateException(prefix + owner + suffix);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
