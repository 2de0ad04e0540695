package unnamed;

/** How the last playback session of a record ended. */
public enum SessionOutcome {
    UNKNOWN, COMPLETED, STOPPED, STALLED, FAILED
}
