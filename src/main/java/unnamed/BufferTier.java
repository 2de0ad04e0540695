package unnamed;

/** The tier a buffer size was taken from. */
public enum BufferTier {
    BASELINE
}
