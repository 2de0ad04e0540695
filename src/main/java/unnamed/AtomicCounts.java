package unnamed;

/**
 * One value swapped atomically: the current array of counters. VALUE_OFFSET lets readers use
 * Unsafe's volatile read on it.
 */
public final class AtomicCounts {
    public static final long VALUE_OFFSET;

    static {
        try {
            VALUE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(AtomicCounts.class.getDeclaredField("value"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public volatile Object value;

    public AtomicCounts(Object value) {
        this.value = value;
    }

    // Sets update only while the value is still expected (the same reference).
    public boolean compareAndSet(Object expected, Object update) {
        return UnsafeAccess.UNSAFE.compareAndSwapObject(this, VALUE_OFFSET, expected, update);
    }
}
