package unnamed;

/** The player kernel a value was reported by. */
public enum Mode {
    UNKNOWN, EXO
}
