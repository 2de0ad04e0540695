/*
 * Serves exactly one window and one period built from the constructor's values, and each index is
 * checked against a size of 1, so 0 is the only valid index. The window carries the media item,
 * the seek and dynamic flags and durationUs, and leaves its three leading times unset. The period
 * gets the shared UID only when ids are requested.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;

/**
 * A timeline with one window and one period of the given duration in microseconds; -9223372036854775807L
 * means the duration is unknown.
 */
public final class SingleTimeline extends Timeline {
    /** The uid of the only period. */
    public static final Object UID = new Object();

    public final long durationUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final Item mediaItem;

    public SingleTimeline(long durationUs, boolean isSeekable, boolean isDynamic, Item mediaItem) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        // Any windowIndex other than 0 fails this check.
        Checks.checkElementIndex(windowIndex, 1);
        window.set(RenderConfig.SINGLE_WINDOW_UID, mediaItem, null, -9223372036854775807L, -9223372036854775807L,
                -9223372036854775807L, isSeekable, isDynamic, null, 0L, durationUs, 0, 0, 0L);
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Checks.checkElementIndex(periodIndex, 1);
        // With setIds false, the period's uid is null, so only callers that ask for ids can match
        // it against UID.
        return period.set(null, setIds ? UID : null, 0, durationUs, 0L, AdPlaybackState.NONE, false);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // Any other object, including null, gives -1, meaning the uid is not found.
        return UID.equals(uid) ? 0 : -1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        Checks.checkElementIndex(periodIndex, 1);
        return UID;
    }
}
