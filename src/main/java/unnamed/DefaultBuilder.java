package unnamed;

/**
 * Builds a clipping configuration: the clip from startPositionUs to endPositionUs (Long.MIN_VALUE:
 * to the end), whether it is relative to the window's default position, and how updates, media
 * that cannot seek and the first discontinuity are treated.
 */
public final class DefaultBuilder {
    public long startPositionUs;
    public long endPositionUs = Long.MIN_VALUE;
    public boolean relativeToDefaultPosition;
    public boolean allowDynamicUpdates;
    public boolean allowUnseekableMedia;
    public boolean suppressInitialDiscontinuity;
}
