package unnamed;

/** What a buffer decision does: apply a new target or hold the current one. */
public enum ActionType {
    APPLY, HOLD
}
