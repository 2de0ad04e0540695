/*
 * Wraps a child period, forwards every call to it, and clamps each position the child returns into
 * the range from startUs to endUs. A clipping error stored in clippingError is reported before any
 * prepare error of the child. The buffered position stops at endUs, and an initial discontinuity
 * can be reported at the clip start.
 */
package unnamed;

import androidx.media3.exoplayer.SeekParameters;

/**
 * A period that shows only the part of its child period between startUs and endUs (Long.MIN_VALUE:
 * to the end). Positions are clamped into that part, and the buffered position ends at endUs.
 */
public final class ClippingPeriod implements SourcePeriod {
    public final SourcePeriod period;
    public final int kind;
    public boolean pendingInitialDiscontinuity;
    public long startUs;
    public long endUs;
    public ClippingException clippingError;

    public ClippingPeriod(SourcePeriod period, boolean enableInitialDiscontinuity, long startUs, long endUs, int kind) {
        this.period = period;
        this.pendingInitialDiscontinuity = enableInitialDiscontinuity;
        this.startUs = startUs;
        this.endUs = endUs;
        this.kind = kind;
    }

    /**
     * Example: with a start of 2 s and an end of 10 s, 1 s gives 2 s and 12 s gives 10 s; an end
     * of Long.MIN_VALUE leaves only the lower bound.
     */
    private long clamp(long positionUs) {
        long clamped = Math.max(positionUs, startUs);
        return endUs == Long.MIN_VALUE ? clamped : Math.min(clamped, endUs);
    }

    @Override
    public void prepare(SourceCallback callback, long positionUs) {
        period.prepare(callback, positionUs);
    }

    @Override
    public void maybeThrowPrepareError() {
        if (clippingError != null) {
            // The stored clipping error is thrown first, so the child's own prepare error is not
            // checked.
            throw Media3Bridge.sneakyThrow(clippingError);
        }
        period.maybeThrowPrepareError();
    }

    @Override
    public TrackGroups2 getTrackGroups() {
        return period.getTrackGroups();
    }

    @Override
    public long selectTracks(SampleStream2[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // The child picks the start position; it is moved into the clip.
        return clamp(period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs));
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        period.discardBuffer(positionUs, toKeyframe);
    }

    /** The first call reports the clip start as a discontinuity when that was asked for. */
    @Override
    public long readDiscontinuity(long positionUs) {
        if (pendingInitialDiscontinuity) {
            pendingInitialDiscontinuity = false;
            long childDiscontinuity = period.readDiscontinuity(positionUs);
            // When the child has no discontinuity of its own, the clip start is reported, so
            // playback begins at startUs.
            return childDiscontinuity != -9223372036854775807L ? clamp(childDiscontinuity) : startUs;
        }
        long discontinuityUs = period.readDiscontinuity(positionUs);
        return discontinuityUs == -9223372036854775807L ? discontinuityUs : clamp(discontinuityUs);
    }

    @Override
    public long getBufferedPositionUs() {
        long bufferedUs = period.getBufferedPositionUs();
        // Reaching endUs counts as buffered to the end, in the same way as the child reporting
        // Long.MIN_VALUE, so data past the clip does not count.
        if (bufferedUs == Long.MIN_VALUE || (endUs != Long.MIN_VALUE && bufferedUs >= endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedUs;
    }

    @Override
    public long seekToUs(long positionUs, SeekParameters seekParameters) {
        // A seek takes the place of the pending initial discontinuity. Both the requested position
        // and the child's result are clamped.
        pendingInitialDiscontinuity = false;
        return clamp(period.seekToUs(clamp(positionUs), seekParameters));
    }
}
