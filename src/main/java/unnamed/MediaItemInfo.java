package unnamed;

import android.util.Pair;

import androidx.media3.common.MediaItem;

/**
 * The data of one playlist item as a timeline window: its item, live timing and periods. The
 * periods start in the window at periodPositionsInWindowUs.
 */
public final class MediaItemInfo {
    public Object uid;
    public Item mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public MediaItem.LiveConfiguration liveConfiguration;
    public long defaultPositionUs;
    public long durationUs;
    public long positionInFirstPeriodUs;
    public boolean isPlaceholder;
    public TrackList periods;
    public long[] periodPositionsInWindowUs;

    /**
     * An item without periods has one implicit period that uses the item's uid. Otherwise the
     * period uid is paired with the item uid, so equal period uids of two items stay apart.
     */
    public Object getPeriodUid(int periodIndex) {
        if (periods.isEmpty()) {
            return uid;
        }
        return Pair.create(uid, ((PeriodInfo) periods.get(periodIndex)).uid);
    }
}
