/*
 * Flattens a list of MediaItemInfo entries into one timeline in which each item is a window and
 * each of its periods gets a global period index. The constructor builds two index tables and a
 * uid map up front; getPeriod, getUidOfPeriod and getWindow then map a global period index to its
 * window through periodToWindowIndex, and subtract windowFirstPeriodIndices to find the period's
 * position inside that window. An item with no periods still counts as one period that uses the
 * item's own uid.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.AdPlaybackState;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline extends ExpiryPolicy {
    public final TrackList items;
    /**
     * Maps each global period index to the index of the item (window) that owns it.
     */
    public final int[] periodToWindowIndex;
    /**
     * Global index of each window's first period; e.g. items with 2, 0 and 3 periods give {0, 2,
     * 3} and a total of 6 periods.
     */
    public final int[] windowFirstPeriodIndices;
    /**
     * Maps a period uid to its global period index; if two periods share a uid, the later index
     * overwrites the earlier one.
     */
    public final HashMap periodUidToIndex;

    public ConcatenatedTimeline(List list) {
        int size = list.size();
        this.items = TrackList.copyOf(list);
        this.windowFirstPeriodIndices = new int[size];
        int windowIndex = 0;
        int periodCount = 0;
        // The first pass only counts periods, so periodToWindowIndex can be sized before the
        // second pass fills it.
        for (int itemIndex = 0; itemIndex < size; itemIndex++) {
            MediaItemInfo mediaItemInfo = (MediaItemInfo) list.get(itemIndex);
            this.windowFirstPeriodIndices[itemIndex] = periodCount;
            periodCount += mediaItemInfo.periods.isEmpty() ? 1 : mediaItemInfo.periods.size();
        }
        this.periodToWindowIndex = new int[periodCount];
        this.periodUidToIndex = new HashMap();
        int periodIndex = 0;
        while (windowIndex < size) {
            MediaItemInfo itemInfo = (MediaItemInfo) list.get(windowIndex);
            int index = 0;
            // An item without periods still counts as one period
            while (index < (itemInfo.periods.isEmpty() ? 1 : itemInfo.periods.size())) {
                this.periodUidToIndex.put(itemInfo.getPeriodUid(index), Integer.valueOf(periodIndex));
                this.periodToWindowIndex[periodIndex] = windowIndex;
                index++;
                periodIndex++;
            }
            windowIndex++;
        }
    }

    @Override // unnamed.ExpiryPolicy
    public final int getIndexOfPeriod(Object uid) {
        Integer num = (Integer) this.periodUidToIndex.get(uid);
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    @Override // unnamed.ExpiryPolicy
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        // E.g. with {0, 2, 3} as above, period 4 belongs to window 2 and is that window's second
        // period (4 - 3 = 1).
        int windowIndex = this.periodToWindowIndex[periodIndex];
        int periodInWindow = periodIndex - this.windowFirstPeriodIndices[windowIndex];
        MediaItemInfo mediaItemInfo = (MediaItemInfo) this.items.get(windowIndex);
        TrackList trackList = mediaItemInfo.periods;
        // A period-less item yields a single period spanning the whole item: its duration is the
        // offset plus the window duration, its position in the window is the negated offset, and
        // it has no ads.
        if (trackList.isEmpty()) {
            Object uid = mediaItemInfo.uid;
            period.set(uid, uid, windowIndex, mediaItemInfo.positionInFirstPeriodUs + mediaItemInfo.durationUs, -mediaItemInfo.positionInFirstPeriodUs, AdPlaybackState.NONE, mediaItemInfo.isPlaceholder);
        } else {
            // Otherwise the period's own duration, ad state and window offset are used, and its id
            // pairs the item uid with the period uid.
            PeriodInfo periodInfo = (PeriodInfo) trackList.get(periodInWindow);
            Object periodUid = periodInfo.uid;
            period.set(periodUid, Pair.create(mediaItemInfo.uid, periodUid), windowIndex, periodInfo.durationUs, mediaItemInfo.periodPositionsInWindowUs[periodInWindow], periodInfo.adState, periodInfo.isPlaceholder);
        }
        return period;
    }

    @Override // unnamed.ExpiryPolicy
    public final Period getPeriodByUid(Object uid, Period period) {
        Integer num = (Integer) this.periodUidToIndex.get(uid);
        // Throws NullPointerException for an unknown uid, unlike getIndexOfPeriod, which returns
        // -1.
        num.getClass();
        return getPeriod(num.intValue(), period, true);
    }

    @Override // unnamed.ExpiryPolicy
    public final int getPeriodCount() {
        return this.periodToWindowIndex.length;
    }

    @Override // unnamed.ExpiryPolicy
    public final Object getUidOfPeriod(int periodIndex) {
        int windowIndex = this.periodToWindowIndex[periodIndex];
        return ((MediaItemInfo) this.items.get(windowIndex)).getPeriodUid(periodIndex - this.windowFirstPeriodIndices[windowIndex]);
    }

    @Override // unnamed.ExpiryPolicy
    public final RenderConfig getWindow(int windowIndex, RenderConfig renderConfig, long positionProjectionUs) {
        MediaItemInfo mediaItemInfo = (MediaItemInfo) this.items.get(windowIndex);
        int firstPeriodIndex = this.windowFirstPeriodIndices[windowIndex];
        AbstractCollection periods = mediaItemInfo.periods;
        int size = periods.isEmpty() ? 1 : periods.size();
        // The window's last period index is first + count - 1, with a period-less item counting as
        // one period.
        renderConfig.set(mediaItemInfo.uid, mediaItemInfo.mediaItem, mediaItemInfo.manifest, mediaItemInfo.presentationStartTimeMs, mediaItemInfo.windowStartTimeMs, mediaItemInfo.elapsedRealtimeEpochOffsetMs, mediaItemInfo.isSeekable, mediaItemInfo.isDynamic, mediaItemInfo.liveConfiguration, mediaItemInfo.defaultPositionUs, mediaItemInfo.durationUs, firstPeriodIndex, (firstPeriodIndex + size) - 1, mediaItemInfo.positionInFirstPeriodUs);
        renderConfig.isPlaceholder = mediaItemInfo.isPlaceholder;
        return renderConfig;
    }

    @Override // unnamed.ExpiryPolicy
    public final int getWindowCount() {
        return this.items.size();
    }
}
