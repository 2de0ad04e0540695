package unnamed;

/** An estimated value with how sure it is. */
public final class Estimate {
    public final long value;
    public final EstimateConfidence confidence;

    public Estimate(long value, EstimateConfidence confidence) {
        this.value = value;
        this.confidence = confidence;
    }
}
