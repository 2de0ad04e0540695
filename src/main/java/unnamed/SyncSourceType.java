package unnamed;

/** The kind of source a status reports on. */
public enum SyncSourceType {
    UNKNOWN
}
