package unnamed;

/** Where a duration was read from; UNKNOWN durations are not used. */
public enum DurationSource {
    UNKNOWN
}
