package unnamed;

/** What a session does on its next repeat. */
public enum RepeatAction {
    RESET
}
