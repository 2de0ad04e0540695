/*
 * Freezes the state of a SessionBuilder: the constructor reads fourteen builder fields into final
 * fields of the same names, so the snapshot can be handed on while the builder keeps changing.
 */
package unnamed;

/** An unchangeable copy of the values of a {@link SessionBuilder}. */
public final class SessionSnapshot {
    public final Format source;
    public final TrackEntry[] tracks;
    public final int trackCount;
    public final ImmutableLongArray videoFormat;
    public final ImmutableLongArray audioFormat;
    public final int repeatMode;
    public final boolean playWhenReady;
    public final int sequence;
    public final int selectedIndex;
    public final long startPositionUs;
    public final long durationUs;
    public final long liveOffsetUs;
    public final long windowStartUs;
    public final int audioSessionId;

    /**
     * Reassigning a builder field after this call does not reach the snapshot; tracks holds the
     * builder's array object itself, with trackCount stored beside it.
     */
    public SessionSnapshot(SessionBuilder builder) {
        this.source = builder.source;
        this.tracks = builder.tracks;
        this.trackCount = builder.trackCount;
        this.videoFormat = builder.videoFormat;
        this.audioFormat = builder.audioFormat;
        this.repeatMode = builder.repeatMode;
        this.playWhenReady = builder.playWhenReady;
        this.sequence = builder.sequence;
        this.selectedIndex = builder.selectedIndex;
        this.startPositionUs = builder.startPositionUs;
        this.durationUs = builder.durationUs;
        this.liveOffsetUs = builder.liveOffsetUs;
        this.windowStartUs = builder.windowStartUs;
        this.audioSessionId = builder.audioSessionId;
    }
}
