/*
 * Plays its children as a single window. Each child is prepared under its entry index, and its
 * latest timeline is stored in childTimelines. A new Joined snapshot is published on each change.
 * During prepareInternal, publishing is held back so that all children appear together in one
 * first timeline. Periods are created by unwrapping the (child index, child uid) pair and asking
 * that child. periodChildren records which child owns each period so that releasePeriod can hand
 * it back. Joined computes each child's period offset and start time in the window up front.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.AdPlaybackState;

import java.util.IdentityHashMap;

/**
 * Plays its children (PlaylistEntry) one after the other as one window: each child's periods
 * follow those of the children before it. A child whose timeline has not come yet counts as one
 * placeholder period of its entry's duration. Period uids pair the child index with the child's
 * period uid.
 */
public final class ConcatenatingSource extends CompositeSourceBase {
    public final Item item;
    public final ErrorType entries;
    public final ExpiryPolicy[] childTimelines;
    /**
     * Keyed by object identity, so each created period maps to its own child even when two periods
     * compare equal.
     */
    public final IdentityHashMap<SourcePeriod, Integer> periodChildren = new IdentityHashMap<>();
    public boolean preparingChildren;

    public ConcatenatingSource(Item item, ErrorType entries) {
        this.item = item;
        this.entries = entries;
        // Indexed by the id given to prepareChild, so each entry.index must lie in
        // 0..entries.size()-1.
        this.childTimelines = new ExpiryPolicy[entries.size()];
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public void prepareInternal(SessionListener transferListener) {
        super.prepareInternal(transferListener);
        // Children that publish while being prepared are joined into one timeline at the end.
        preparingChildren = true;
        for (Object value : entries) {
            PlaylistEntry entry = (PlaylistEntry) value;
            prepareChild(entry.index, entry.mediaSource);
        }
        preparingChildren = false;
        // The clone freezes this snapshot; later writes into childTimelines do not change a Joined
        // that was already published.
        publishTimeline(new Joined(childTimelines.clone()));
    }

    @Override
    public void onChildTimeline(Object id, MediaSourceBase child, ExpiryPolicy timeline) {
        // id is the entry index that prepareInternal passed to prepareChild.
        childTimelines[(Integer) id] = timeline;
        if (!preparingChildren) {
            publishTimeline(new Joined(childTimelines.clone()));
        }
    }

    @Override
    public SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        // Joined gives period uids as (child index, child uid) pairs; the child receives only its
        // own uid, with the same window sequence number.
        Pair uid = (Pair) id.periodUid;
        int index = (Integer) uid.first;
        PlaylistEntry entry = (PlaylistEntry) entries.get(index);
        SourcePeriod period = entry.mediaSource.createPeriod(new PeriodId(uid.second, id.windowSequenceNumber), allocator,
                startPositionUs);
        periodChildren.put(period, index);
        return period;
    }

    @Override
    public void releasePeriod(SourcePeriod period) {
        // The mapping is removed before the period goes back to the child that created it.
        Integer index = periodChildren.remove(period);
        ((PlaylistEntry) entries.get(index)).mediaSource.releasePeriod(period);
    }

    @Override
    public void releaseInternal() {
        super.releaseInternal();
        // With the stored timelines cleared, a later prepare starts with every child as a
        // placeholder until it publishes again.
        java.util.Arrays.fill(childTimelines, null);
        periodChildren.clear();
    }

    /** The children's timelines (null while unknown) joined into one window. */
    public final class Joined extends ExpiryPolicy {
        public final ExpiryPolicy[] timelines;
        // For each child: its first period index here and its start in the window.
        public final int[] firstPeriods;
        public final long[] startsUs;
        public final int periodCount;
        public final long durationUs;
        public final boolean seekable;
        public final boolean placeholder;

        public Joined(ExpiryPolicy[] timelines) {
            this.timelines = timelines;
            int count = timelines.length;
            firstPeriods = new int[count];
            startsUs = new long[count];
            RenderConfig window = new RenderConfig();
            int periods = 0;
            long time = 0;
            boolean allSeekable = true;
            boolean anyMissing = false;
            // Example: a missing child with a 5 s placeholder followed by a child with two periods
            // lasting 10 s gives firstPeriods {0, 1}, startsUs {0, 5 s}, periodCount 3 and
            // durationUs 15 s. The window is unseekable and a placeholder because of the missing
            // child.
            for (int i = 0; i < count; i++) {
                firstPeriods[i] = periods;
                startsUs[i] = time;
                long childDurationUs = ((PlaylistEntry) entries.get(i)).placeholderDurationUs;
                // A missing or empty timeline counts as one placeholder period and makes the whole
                // window unseekable and a placeholder.
                if (timelines[i] == null || timelines[i].isEmpty()) {
                    periods++;
                    anyMissing = true;
                    allSeekable = false;
                } else {
                    // Only the child's first window is read for seekability and duration, but all
                    // of its periods are counted.
                    timelines[i].getWindow(0, window);
                    periods += timelines[i].getPeriodCount();
                    allSeekable &= window.isSeekable;
                    anyMissing |= window.isPlaceholder;
                    // An unknown child duration (C.TIME_UNSET) keeps the entry's placeholder.
                    if (window.durationUs != -9223372036854775807L) childDurationUs = window.durationUs;
                }
                time += childDurationUs;
            }
            periodCount = periods;
            durationUs = time;
            seekable = allSeekable;
            placeholder = anyMissing;
        }

        // The child that holds the period at this index.
        public int childOf(int periodIndex) {
            // Scans back from the last child to the first one whose first period is at or below
            // the index; with firstPeriods {0, 1}, index 2 stays at child 1 and index 0 walks back
            // to child 0.
            int child = firstPeriods.length - 1;
            while (child > 0 && firstPeriods[child] > periodIndex) child--;
            return child;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
            // A single window covering periods 0 through periodCount - 1, seekable only if every
            // child is.
            window.set(RenderConfig.SINGLE_WINDOW_UID, item, null, -9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, seekable, false, null, 0L, durationUs, 0, periodCount - 1, 0L);
            window.isPlaceholder = placeholder;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return periodCount;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            int child = childOf(periodIndex);
            ExpiryPolicy timeline = timelines[child];
            if (timeline == null || timeline.isEmpty()) {
                // The placeholder period carries the placeholder uid so that getIndexOfPeriod can
                // find it again before the child publishes.
                Object uid = Pair.create(child, AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID);
                long durationUs = ((PlaylistEntry) entries.get(child)).placeholderDurationUs;
                return period.set(uid, uid, 0, durationUs, startsUs[child], AdPlaybackState.NONE, true);
            }
            // Fetched with ids so the child's uid can be wrapped; its position in the window is
            // shifted by the child's start.
            timeline.getPeriod(periodIndex - firstPeriods[child], period, true);
            Object uid = Pair.create(child, period.uid);
            return period.set(uid, uid, 0, period.durationUs, startsUs[child] + period.positionInWindowUs,
                    AdPlaybackState.NONE, period.isPlaceholder);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            if (!(uid instanceof Pair) || !(((Pair) uid).first instanceof Integer)) return -1;
            int child = (Integer) ((Pair) uid).first;
            if (child < 0 || child >= timelines.length) return -1;
            Object childUid = ((Pair) uid).second;
            ExpiryPolicy timeline = timelines[child];
            if (timeline == null || timeline.isEmpty()) {
                // For a child with no timeline yet, only the placeholder uid matches.
                return AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID.equals(childUid) ? firstPeriods[child] : -1;
            }
            int index = timeline.getIndexOfPeriod(childUid);
            return index == -1 ? -1 : firstPeriods[child] + index;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            int child = childOf(periodIndex);
            ExpiryPolicy timeline = timelines[child];
            if (timeline == null || timeline.isEmpty()) {
                return Pair.create(child, AdPlaceholderTimeline.PLACEHOLDER_PERIOD_UID);
            }
            return Pair.create(child, timeline.getUidOfPeriod(periodIndex - firstPeriods[child]));
        }
    }
}
