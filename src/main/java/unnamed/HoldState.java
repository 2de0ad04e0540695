package unnamed;

/**
 * What a hold decision says: keep the current choice, apply the first variant, reload a lower
 * variant, or roll a lower one back.
 */
public enum HoldState {
    HOLD, ROLLBACK, APPLY_INITIAL, RELOAD_LOWER
}
