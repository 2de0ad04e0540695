package unnamed;

/** The sample format of a media spec. */
public enum FormatType {
    UNKNOWN
}
