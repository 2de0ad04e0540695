/*
 * Presents a media3 Timeline as the program's ExpiryPolicy. Counts and period index or uid lookups
 * pass straight through. getWindow and getPeriod read into fresh media3 objects, copy the fields
 * into the window or period the caller passes in, and return that same object.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

/**
 * A media3 player's timeline as an ExpiryPolicy: its windows and periods read through.
 */
public final class MediaTimeline extends ExpiryPolicy {
    public final Timeline timeline;

    public MediaTimeline(Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        Timeline.Window source = timeline.getWindow(windowIndex, new Timeline.Window(), defaultPositionProjectionUs);
        MediaItem item = source.mediaItem;
        // The item gets its media id as both of its ids and keeps the media3 MediaItem as its
        // configuration, which is where MediaItemMapper.toQueueItem reads the title.
        window.set(source.uid, new Item(item.mediaId, item.mediaId, item), source.manifest, source.presentationStartTimeMs,
                source.windowStartTimeMs, source.elapsedRealtimeEpochOffsetMs, source.isSeekable, source.isDynamic,
                source.liveConfiguration, source.defaultPositionUs, source.durationUs, source.firstPeriodIndex,
                source.lastPeriodIndex, source.positionInFirstPeriodUs);
        // The placeholder flag is not among set's arguments here, so it is copied afterwards.
        window.isPlaceholder = source.isPlaceholder;
        return window;
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // setIds is passed on to media3, which decides whether the id and uid are filled in.
        Timeline.Period source = timeline.getPeriod(periodIndex, new Timeline.Period(), setIds);
        // media3 keeps a period's ad groups to itself: the copy carries none.
        return period.set(source.id, source.uid, source.windowIndex, source.durationUs, source.positionInWindowUs,
                AdPlaybackState.NONE, source.isPlaceholder);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }
}
