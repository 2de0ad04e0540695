package unnamed;

/**
 * Releasing pooled objects that are still held is not supported: a pool is only cleared when it is
 * empty, and clearing one that still holds objects fails here.
 */
public final class PoolCleanup {
    public static void release() {
        throw new IllegalStateException("Pooled objects are still in use and cannot be released");
    }
}
