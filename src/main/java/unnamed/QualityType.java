package unnamed;

/** The quality class of a media spec. */
public enum QualityType {
    UNKNOWN
}
