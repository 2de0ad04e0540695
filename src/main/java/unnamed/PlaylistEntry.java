package unnamed;

/**
 * One child of a ConcatenatingSource: its media source, its index in the concatenation and the
 * duration assumed for it (in microseconds) until its own timeline arrives.
 */
public final class PlaylistEntry {
    public final MediaSourceBase mediaSource;
    public final int index;
    public final long placeholderDurationUs;

    public PlaylistEntry(MediaSourceBase mediaSource, int index, long placeholderDurationUs) {
        this.mediaSource = mediaSource;
        this.index = index;
        this.placeholderDurationUs = placeholderDurationUs;
    }
}
