package unnamed;

/**
 * Buffer water marks in milliseconds: the low and high marks and the target.
 */
public final class BitrateRange {
    public final int lowWater;
    public final int highWater;
    public final int target;

    public BitrateRange(int lowWater, int highWater, int target) {
        this.lowWater = lowWater;
        this.highWater = highWater;
        this.target = target;
    }
}
