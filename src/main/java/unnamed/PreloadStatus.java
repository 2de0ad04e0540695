package unnamed;

/** How a preload ended. */
public enum PreloadStatus {
    COMPLETED
}
