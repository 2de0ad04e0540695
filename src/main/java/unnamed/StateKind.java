package unnamed;

/** The processing pipeline a media spec belongs to. */
public enum StateKind {
    UNKNOWN
}
