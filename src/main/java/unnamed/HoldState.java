package unnamed;

/** What a hold decision says: keep the current choice, or roll it back. */
public enum HoldState {
    HOLD, ROLLBACK
}
