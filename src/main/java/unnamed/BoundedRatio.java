/*
 * Holds a capacity and a ratio, both normalized when constructed.
 */
package unnamed;

public final class BoundedRatio {
    public static final BoundedRatio DISABLED = new BoundedRatio(-1, 0.0d);
    public final int capacity;
    public final double ratio;

    public BoundedRatio(int capacity, double ratio) {
        // Any negative capacity becomes -1, the value DISABLED uses; zero or more goes through
        // Clamp.clamp.
        this.capacity = capacity >= 0 ? Clamp.clamp(capacity) : -1;
        // The ratio is forced into [0, 1], e.g. 1.7 becomes 1.0 and -0.2 becomes 0.0.
        this.ratio = Math.max(0.0d, Math.min(1.0d, ratio));
    }
}
