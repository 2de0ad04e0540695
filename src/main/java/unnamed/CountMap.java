package unnamed;

/**
 * Element counts in two parallel arrays: keys[i] occurs values[i] times, for i below size.
 */
public final class CountMap {
    public Object[] keys;
    public int[] values;
    public int size;

    /** Empties the map and makes room for expectedSize elements. */
    public void init(int expectedSize) {
        if (expectedSize < 0) {
            throw new IllegalArgumentException("Initial capacity must be non-negative");
        }
        this.keys = new Object[expectedSize];
        this.values = new int[expectedSize];
        this.size = 0;
    }
}
