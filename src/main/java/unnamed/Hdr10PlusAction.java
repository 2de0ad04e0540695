package unnamed;

/**
 * What is done with HDR10+ metadata when the video is transformed.
 */
public enum Hdr10PlusAction {
    DISCARD
}
