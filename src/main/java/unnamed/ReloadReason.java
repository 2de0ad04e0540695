package unnamed;

/** Why a reload was asked for, or why it was turned down. */
public enum ReloadReason {
    STALE_SESSION, APPLY_IN_PROGRESS, RELOAD_LIMIT, RELOAD_COOLDOWN, SAFETY_RELOAD
}
