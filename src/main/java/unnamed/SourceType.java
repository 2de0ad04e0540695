package unnamed;

/** The kind of source being played. */
public enum SourceType {
    UNKNOWN, SWITCH
}
