package unnamed;

import androidx.media3.common.MediaItem;

/**
 * One window of a timeline: the item it plays, its live timing, whether it can be sought or still
 * changes, its default start and duration in microseconds, and the range of periods it spans.
 */
public class RenderConfig {
    /** The uid of a timeline's only window. */
    public static final Object SINGLE_WINDOW_UID = new Object();

    public Object uid = SINGLE_WINDOW_UID;
    public Item mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public MediaItem.LiveConfiguration liveConfiguration;
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs;
    public int firstIndex;
    public int lastIndex;
    public long positionInFirstPeriodUs;

    public RenderConfig set(Object uid, Item mediaItem, Object manifest, long presentationStartTimeMs,
            long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic,
            MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs, long durationUs, int firstIndex, int lastIndex,
            long positionInFirstPeriodUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveConfiguration = liveConfiguration;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isPlaceholder = false;
        return this;
    }
}
