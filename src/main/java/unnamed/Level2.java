package unnamed;

/**
 * Whether a stream is live, and how close to the live edge it plays.
 */
public enum Level2 {
    UNKNOWN("unknown"),
    LIVE("live"),
    LOW_LATENCY_LIVE("low_latency_live");

    public final String label;

    Level2(String label) {
        this.label = label;
    }
}
