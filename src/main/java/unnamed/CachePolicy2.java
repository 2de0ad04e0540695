package unnamed;

/**
 * Where a stream's variant cycle stands (UpdateStateMachine): idle without a session, waiting for
 * and ready for the first variant, applying one, the applied variant staged or active, a failed
 * apply, and a reload to a lower variant or a rollback that is ready or waiting for confirmation.
 */
public enum CachePolicy2 {
    IDLE,
    WAITING_INITIAL,
    INITIAL_READY,
    APPLYING,
    STAGED,
    ACTIVE,
    FAILED,
    RELOAD_READY,
    RELOAD_PENDING,
    ROLLBACK_READY,
    ROLLBACK_PENDING
}
