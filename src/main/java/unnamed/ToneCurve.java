package unnamed;

/**
 * A value that depends on the contrast level: low at -1, normal at 0, medium at 0.5 and high at 1,
 * interpolated linearly in between.
 */
public final class ToneCurve {
    public final double low;
    public final double normal;
    public final double medium;
    public final double high;

    public ToneCurve(double low, double normal, double medium, double high) {
        this.low = low;
        this.normal = normal;
        this.medium = medium;
        this.high = high;
    }

    public final double get(double contrastLevel) {
        if (contrastLevel <= -1.0) {
            return this.low;
        }
        if (contrastLevel < 0.0) {
            return ColorMath.lerp(this.low, this.normal, (contrastLevel + 1.0) / 1.0);
        }
        if (contrastLevel < 0.5) {
            return ColorMath.lerp(this.normal, this.medium, contrastLevel / 0.5);
        }
        if (contrastLevel < 1.0) {
            return ColorMath.lerp(this.medium, this.high, (contrastLevel - 0.5) / 0.5);
        }
        return this.high;
    }
}
