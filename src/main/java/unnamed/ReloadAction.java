package unnamed;

/** What a reload decision says: reload now, or keep playing as is. */
public enum ReloadAction {
    RELOAD, KEEP
}
