package unnamed;

/** The video scaling of a settings snapshot. */
public enum ScaleMode {
    UNKNOWN
}
