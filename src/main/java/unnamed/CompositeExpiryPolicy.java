/*
 * Joins several timelines into one by storing, for each source, the global index of its first
 * window and first period, computed once in the constructor. Each lookup first finds the source
 * that owns a global index with a linear scan. It then asks that source's timeline using the local
 * index. Finally it shifts the returned window and period indices back to global values and wraps
 * uids in (source index, source uid) pairs.
 */
package unnamed;

import android.util.Pair;

/**
 * A playlist timeline: the timelines of its media sources one after another, one entry of windows
 * per source. Period uids pair the source's index with the uid the source gave the period.
 */
public final class CompositeExpiryPolicy extends ExpiryPolicy {
    public final ExpiryPolicy[] windows;
    // The first window and the first period of each source in this timeline.
    public final int[] firstWindowIndices;
    public final int[] firstPeriodIndices;
    public final int windowCount;
    public final int periodCount;

    public CompositeExpiryPolicy(ExpiryPolicy[] windows) {
        this.windows = windows;
        this.firstWindowIndices = new int[windows.length];
        this.firstPeriodIndices = new int[windows.length];
        // These are running totals; for example, sources with 2 and 3 windows give
        // firstWindowIndices {0, 2} and windowCount 5.
        int windowCount = 0, periodCount = 0;
        for (int i = 0; i < windows.length; i++) {
            firstWindowIndices[i] = windowCount;
            firstPeriodIndices[i] = periodCount;
            windowCount += windows[i].getWindowCount();
            periodCount += windows[i].getPeriodCount();
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    // The source whose range of first indices holds index.
    private static int sourceOf(int[] firstIndices, int index) {
        int source = 0;
        while (source + 1 < firstIndices.length && firstIndices[source + 1] <= index) source++;
        return source;
    }

    @Override
    public int getWindowCount() {
        return windowCount;
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        int source = sourceOf(firstWindowIndices, windowIndex);
        // The source fills window with its own local values, so the uid and the period range are
        // fixed up after this call.
        windows[source].getWindow(windowIndex - firstWindowIndices[source], window, defaultPositionProjectionUs);
        window.uid = Pair.create(source, window.uid);
        // The window's period range is local to its source; adding the source's first period index
        // makes it global.
        window.firstIndex += firstPeriodIndices[source];
        window.lastIndex += firstPeriodIndices[source];
        return window;
    }

    @Override
    public int getPeriodCount() {
        return periodCount;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int source = sourceOf(firstPeriodIndices, periodIndex);
        windows[source].getPeriod(periodIndex - firstPeriodIndices[source], period, setIds);
        period.windowIndex += firstWindowIndices[source];
        // The uid is wrapped only when setIds is true; otherwise period.uid stays as the source
        // left it.
        if (setIds) period.uid = Pair.create(source, period.uid);
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Pair)) return -1;
        Pair pair = (Pair) uid;
        if (!(pair.first instanceof Integer)) return -1;
        int source = (Integer) pair.first;
        // A source index outside the array gives -1 instead of an exception; a uid the source does
        // not know also gives -1.
        if (source < 0 || source >= windows.length) return -1;
        int index = windows[source].getIndexOfPeriod(pair.second);
        return index == -1 ? -1 : firstPeriodIndices[source] + index;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        int source = sourceOf(firstPeriodIndices, periodIndex);
        return Pair.create(source, windows[source].getUidOfPeriod(periodIndex - firstPeriodIndices[source]));
    }
}
