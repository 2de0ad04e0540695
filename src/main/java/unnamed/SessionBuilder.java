/*
 * Mutable builder whose public fields are set directly; build then passes the builder itself to
 * SessionSnapshot.
 */
package unnamed;

public final class SessionBuilder {
    public Format source;
    public TrackEntry[] tracks;
    public int trackCount;
    public ImmutableLongArray videoFormat;
    public ImmutableLongArray audioFormat;
    public int repeatMode;
    public boolean playWhenReady;
    public int sequence;
    public int selectedIndex;
    public long startPositionUs;
    public long durationUs;
    public long liveOffsetUs;
    public long windowStartUs;
    public int audioSessionId;

    /**
     * Unknown index, start and duration use -1, live offset and window start use the unset value
     * -9223372036854775807, and playWhenReady starts true.
     */
    public SessionBuilder() {
        selectedIndex = -1;
        startPositionUs = -1;
        durationUs = -1;
        liveOffsetUs = -9223372036854775807L;
        windowStartUs = -9223372036854775807L;
        repeatMode = 0;
        playWhenReady = true;
        audioSessionId = -1;
    }

    public final SessionSnapshot build() {
        // Throws NullPointerException when source was never set, before any snapshot is made.
        this.source.getClass();
        return new SessionSnapshot(this);
    }

    // Leaves every field at its default value.
    public SessionBuilder(int i) {}
}
