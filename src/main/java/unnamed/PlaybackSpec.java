package unnamed;

/** What is played, as the stats tracker sees it: its source and its frame rate when known. */
public final class PlaybackSpec {
    public final SourceSpec source;
    public final boolean hasFrameRate;
    public final float frameRate;

    public PlaybackSpec(SourceSpec source, boolean hasFrameRate, float frameRate) {
        this.source = source;
        this.hasFrameRate = hasFrameRate;
        this.frameRate = frameRate;
    }
}
