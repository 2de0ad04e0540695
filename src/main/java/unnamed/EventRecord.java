package unnamed;

/**
 * One flagged playback event in the variant state machine's window: when it came (ms) and whether
 * it was a failure, a warning or critical.
 */
public final class EventRecord {
    public final long timeMillis;
    public final boolean failure;
    public final boolean warning;
    public final boolean critical;

    public EventRecord(long timeMillis, boolean failure, boolean warning, boolean critical) {
        this.timeMillis = timeMillis;
        this.failure = failure;
        this.warning = warning;
        this.critical = critical;
    }
}
