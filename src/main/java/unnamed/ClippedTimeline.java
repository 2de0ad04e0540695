/*
 * Wraps a timeline with exactly one period and reports its window cut down to the range from
 * startUs to endUs. The constructor checks and resolves the bounds once. getWindow and getPeriod
 * then fill in the wrapped timeline's window and period and rewrite them with those bounds, so
 * that the clipped window begins at 0 and period times are shifted by startUs.
 */
package unnamed;

/**
 * Shows only the part of a one-period timeline between startUs and endUs (window times in
 * microseconds); an end of Long.MIN_VALUE keeps the original end.
 */
public final class ClippedTimeline extends ForwardingTimeline {
    public final long startUs;
    public final long endUs;
    public final long durationUs;
    public final boolean isDynamic;

    public ClippedTimeline(ExpiryPolicy timeline, long startUs, long endUs, boolean allowUnseekableMedia) throws ClippingException {
        super(timeline);
        if (timeline.getPeriodCount() != 1) {
            throw new ClippingException(0);
        }
        RenderConfig window = timeline.getWindow(0, new RenderConfig(), 0L);
        // A negative start is treated as 0.
        startUs = Math.max(0L, startUs);
        // A nonzero start needs a seekable window, unless unseekable media is allowed or the
        // window is only a placeholder.
        if (!allowUnseekableMedia && !window.isPlaceholder && startUs != 0 && !window.isSeekable) {
            throw new ClippingException(1);
        }
        // Example: a 10 s window with end Long.MIN_VALUE resolves to 10,000,000; an end of 15 s is
        // cut to 10 s two lines below.
        long resolvedEndUs = endUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endUs);
        if (window.durationUs != -9223372036854775807L) {
            resolvedEndUs = Math.min(resolvedEndUs, window.durationUs);
            if (startUs > resolvedEndUs) {
                throw new ClippingException(2);
            }
        }
        this.startUs = startUs;
        this.endUs = resolvedEndUs;
        // Example: a start of 2,000,000 and an end of 10,000,000 give a duration of 8,000,000; an
        // unset end leaves the duration unset.
        this.durationUs = resolvedEndUs == -9223372036854775807L ? -9223372036854775807L : resolvedEndUs - startUs;
        // Only an unclipped end may still grow.
        this.isDynamic = window.isDynamic && (resolvedEndUs == -9223372036854775807L || (window.durationUs != -9223372036854775807L && resolvedEndUs == window.durationUs));
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        timeline.getWindow(0, window, 0L);
        // The clipped window begins startUs further into the period.
        window.positionInFirstPeriodUs += startUs;
        window.durationUs = durationUs;
        window.isDynamic = isDynamic;
        // The default position is clamped into the clip, then made relative to it: a default of 1
        // s with a start of 2 s becomes 2 s, then 0.
        if (window.defaultPositionUs != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(window.defaultPositionUs, startUs);
            if (endUs != -9223372036854775807L) {
                window.defaultPositionUs = Math.min(window.defaultPositionUs, endUs);
            }
            window.defaultPositionUs -= startUs;
        }
        return window;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        timeline.getPeriod(0, period, setIds);
        // Example: the period sits at window position 0 and the start is 2 s, giving -2,000,000,
        // so period time 2 s is clipped time 0; the period duration is then 8 s + 2 s = 10 s,
        // ending at endUs.
        long positionInClippedWindowUs = period.positionInWindowUs - startUs;
        long periodDurationUs = durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - positionInClippedWindowUs;
        return period.set(period.id, period.uid, 0, periodDurationUs, positionInClippedWindowUs, period.adPlaybackState, period.isPlaceholder);
    }
}
