package unnamed;

/** The kind of stream played. */
public enum StreamType {
    // The order sets the tuning profile (MediaUtils.buildTuningResult): 1, 2, 3, and 5 for UNKNOWN.
    VOD,
    LIVE,
    LOW_LATENCY,
    UNKNOWN
}
