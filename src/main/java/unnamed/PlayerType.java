package unnamed;

/** The player kernel a settings snapshot names. */
public enum PlayerType {
    UNKNOWN
}
