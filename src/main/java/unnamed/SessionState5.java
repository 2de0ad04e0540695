package unnamed;

/** The state of a buffer-size controller and of the plan it applies. */
public enum SessionState5 {
    IDLE, INACTIVE, SUPPRESSED, WAITING_FOR_BASELINE, BEHAVIOR_WAIT, ACTIVE, APPLY_READY, APPLYING, APPLIED, STAGED, FAILED,
    CONTEXT_RESTORE_PENDING, RECOVERY_WAIT, DEMAND_WAIT
}
