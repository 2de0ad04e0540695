package unnamed;

/**
 * Why a stream variant change is held or was decided.
 */
public enum HoldReason {
    WAITING_INITIAL("waiting_initial"),
    EVIDENCE_INCOMPLETE("evidence_incomplete"),
    NO_ROLLBACK_PENDING("no_rollback_pending"),
    RELOAD_CONFIRMED("reload_confirmed"),
    RELOAD_ERROR("reload_error"),
    ROLLBACK_CONFIRMED("rollback_confirmed");

    public final String label;

    HoldReason(String label) {
        this.label = label;
    }
}
