package unnamed;

/**
 * A sampled player value that may be absent; a present one may carry lower and upper bounds
 * (null when unbounded).
 */
public final class SampleOption {
    private static final SampleOption ABSENT = new SampleOption(false, null, null, null);

    public final boolean present;
    public final Object value;
    public final Object lowerBound;
    public final Object upperBound;

    public SampleOption(boolean present, Object value, Object lowerBound, Object upperBound) {
        this.present = present;
        this.value = value;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public static SampleOption absent() {
        return ABSENT;
    }

    public boolean isPresent() {
        return present;
    }
}
