package unnamed;

/**
 * A closed span of floats, low to high (the pitch span a karaoke graph shows).
 */
public final class FloatRange {
    public final float low;
    public final float high;

    public FloatRange(float low, float high) {
        this.low = low;
        this.high = high;
    }
}
