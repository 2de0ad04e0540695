/*
 * Timeline that exposes one window over the periods of a parsed manifest. Period uids are Integers
 * counting up from firstPeriodIndex, and getIndexOfPeriod maps them back by subtraction. Each
 * period's position is its start relative to the first period minus offsetInFirstPeriodUs. For a
 * dynamic manifest that still updates and has no total duration, getWindow moves the default
 * position forward by the requested projection and snaps it to a segment start in the first type-2
 * adaptation set.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.MediaItem;

import java.util.List;

public final class DashManifestTimeline extends ExpiryPolicy {

    public final int firstPeriodIndex;
    public final long offsetInFirstPeriodUs;
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long elapsedRealtimeEpochOffsetMs;
    public final long durationUs;
    public final long defaultPositionUs;
    public final MediaManifest manifest;
    public final Item utcTiming;
    public final MediaItem.LiveConfiguration serviceDescription;

    public DashManifestTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            int firstPeriodIndex,
            long offsetInFirstPeriodUs,
            long durationUs,
            long defaultPositionUs,
            MediaManifest manifest,
            Item utcTiming,
            MediaItem.LiveConfiguration serviceDescription) {
        // A dynamic manifest must come with a service description and a static one must not; any
        // mismatch fails the argument check.
        Assertions.checkArgument(manifest.dynamic == (serviceDescription != null));
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.offsetInFirstPeriodUs = offsetInFirstPeriodUs;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = manifest;
        this.utcTiming = utcTiming;
        this.serviceDescription = serviceDescription;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Integer)) {
            return -1;
        }
        // With firstPeriodIndex 5 and three periods, uid 7 maps to index 2, while uid 4, uid 8 or
        // a non-Integer uid gives -1.
        int index = ((Integer) uid).intValue() - this.firstPeriodIndex;
        return (index < 0 || index >= getPeriodCount()) ? -1 : index;
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Assertions.checkIndex(periodIndex, getPeriodCount());
        MediaManifest mpd = this.manifest;
        // Ids and uids are filled only when setIds is true; the duration and position are always
        // set.
        Object id = setIds ? mpd.getPeriod(periodIndex).id : null;
        Integer uid = setIds ? Integer.valueOf(this.firstPeriodIndex + periodIndex) : null;
        long periodDurationUs = mpd.getPeriodDurationUs(periodIndex);
        // Example: a period starting 30,000 ms after the first one, with offsetInFirstPeriodUs of
        // 5,000,000, sits at 30,000,000 - 5,000,000 = 25,000,000 us in the window.
        long positionUs = BundleUtil.msToUs(mpd.getPeriod(periodIndex).startMs - mpd.getPeriod(0).startMs) - this.offsetInFirstPeriodUs;
        period.set(id, uid, 0, periodDurationUs, positionUs, AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return this.manifest.periods.size();
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        Assertions.checkIndex(periodIndex, getPeriodCount());
        return Integer.valueOf(this.firstPeriodIndex + periodIndex);
    }

    @Override
    public final RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        // Only window index 0 is accepted.
        Assertions.checkIndex(windowIndex, 1);
        MediaManifest manifest = this.manifest;
        boolean z = manifest.dynamic;
        long defaultPositionUs = this.defaultPositionUs;
        adjustPosition:
        if (z && manifest.minUpdatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L) {
            // A positive projection pushes the default position forward. If that passes the window
            // duration, the position becomes the sentinel and snapping is skipped; for example, 8
            // s plus 3 s against a 10 s window gives the sentinel.
            if (defaultPositionProjectionUs > 0) {
                defaultPositionUs += defaultPositionProjectionUs;
                if (defaultPositionUs > this.durationUs) {
                    defaultPositionUs = -9223372036854775807L;
                    break adjustPosition;
                }
            }
            // The window position becomes a period position by adding the first period's offset,
            // then subtracting whole periods while it reaches past them; the last period is never
            // subtracted. Example: offset 2 s and default 8 s give 10 s, and a 6 s first period
            // leaves 4 s into period 1.
            long defaultPositionInPeriodUs = this.offsetInFirstPeriodUs + defaultPositionUs;
            long periodDurationUs = manifest.getPeriodDurationUs(0);
            int currentPeriodIndex = 0;
            while (currentPeriodIndex < manifest.periods.size() - 1 && defaultPositionInPeriodUs >= periodDurationUs) {
                defaultPositionInPeriodUs -= periodDurationUs;
                currentPeriodIndex++;
                periodDurationUs = manifest.getPeriodDurationUs(currentPeriodIndex);
            }
            ManifestPeriod period = manifest.getPeriod(currentPeriodIndex);
            List list = period.adaptationSets;
            int size = list.size();
            int videoAdaptationIndex = 0;
            // Find the first adaptation set whose type is 2, or -1 when none has it, in which case
            // no snapping happens.
            while (true) {
                if (videoAdaptationIndex >= size) {
                    videoAdaptationIndex = -1;
                    break;
                } else if (((AdaptationGroup) list.get(videoAdaptationIndex)).type == 2) {
                    break;
                } else {
                    videoAdaptationIndex++;
                }
            }
            if (videoAdaptationIndex != -1) {
                // Only the first representation's segment index is used; a null index or zero
                // segments leaves the position unchanged.
                SegmentIndex ms = ((MediaTrack) ((AdaptationGroup) period.adaptationSets.get(videoAdaptationIndex)).representations.get(0)).getIndex();
                // Snap the default position to the start of the segment that contains it.
                if (ms != null && ms.getSegmentCount(periodDurationUs) != 0) {
                    long segmentNum = ms.getSegmentNum(defaultPositionInPeriodUs, periodDurationUs);
                    // Example: a default of 8 s that lies 4 s into a period, in a segment starting
                    // at 3 s, becomes 3 + 8 - 4 = 7 s, one second earlier.
                    defaultPositionUs = ms.getTimeUs(segmentNum) + defaultPositionUs - defaultPositionInPeriodUs;
                }
            }
        }
        Object uid = RenderConfig.SINGLE_WINDOW_UID;
        // The same live condition as above sets the window's live flag, whether or not the
        // position was adjusted.
        boolean z2 = manifest.dynamic && manifest.minUpdatePeriodMs != -9223372036854775807L && manifest.durationMs == -9223372036854775807L;
        // Index of the last period, passed with the offset into the first period so the window
        // covers periods 0 through this index.
        int periodCount = getPeriodCount() - 1;
        long j2 = this.offsetInFirstPeriodUs;
        window.set(uid, this.utcTiming, manifest, this.presentationStartTimeMs, this.windowStartTimeMs, this.elapsedRealtimeEpochOffsetMs, true, z2, this.serviceDescription, defaultPositionUs, this.durationUs, 0, periodCount, j2);
        return window;
    }

    @Override
    public final int getWindowCount() {
        // Exactly one window, matching the index check in getWindow.
        return 1;
    }
}
