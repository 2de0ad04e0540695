package unnamed;

/** The state of a connection tracker. */
public enum TrackerState {
    IDLE, INACTIVE, SUPPRESSED, RESTRICTED, ACTIVE, RECOVERING, RECOVERY_WAIT
}
