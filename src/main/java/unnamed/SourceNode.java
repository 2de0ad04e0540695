package unnamed;

/**
 * A media source as its parent composite sees it: it creates and releases periods, reports its
 * item and initial timeline, and may accept a changed item.
 */
public interface SourceNode {
    Item getMediaItem();

    boolean supportsMediaItem(Item mediaItem);

    void applyMediaItem(Item mediaItem);

    /** The timeline shown before the source has prepared, or null. */
    ExpiryPolicy getPolicy();

    MediaEntry getMediaEntry();

    /** Whether the source's timeline stays as getPolicy reports it. */
    boolean isFixed();

    SourcePeriod newPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs);

    void releaseChildPeriod(SourcePeriod period);
}
