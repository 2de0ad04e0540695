/*
 * Answers seek requests from per-track arrays of sample times and byte positions, held in two
 * SparseArrays keyed by track index. When the index has no arrays, it falls back to the first
 * stored entry. Any time before the first entry maps to time 0 at startPosition.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseSeekMap implements SeekMap {
    public final SparseArray timesUs;
    public final android.util.SparseArray positions;
    public final long durationUs;
    public final long startPosition;
    public final int index;

    public SparseSeekMap(SparseArray timesUs, android.util.SparseArray positions, long durationUs, long startPosition, int index) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.startPosition = startPosition;
        this.index = index;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long[] ts = (long[]) timesUs.get(index);
        long[] ps = (long[]) positions.get(index);

        if (ts == null || ps == null) {
            ts = (long[]) timesUs.get(index);
            ps = (long[]) positions.get(index);
            if (ts == null || ps == null) {
                // valueAt(0) requires at least one stored entry; the two arrays taken here must be
                // parallel.
                ts = (long[]) timesUs.valueAt(0);
                ps = (long[]) positions.valueAt(0);
            }
        }

        // An empty table, or a time before the first entry, seeks to startPosition at time 0.
        if (ts.length == 0 || timeUs < ts[0]) {
            TimePosition dummy = new TimePosition(0L, startPosition);
            SeekPoints sp = new SeekPoints(dummy, dummy);
            return sp;
        }

        // The index returned by ia5.f is applied to both arrays, and the same point serves as both
        // seek candidates.
        int floor = ia5.f(ts, timeUs, true);
        TimePosition tp = new TimePosition(ts[floor], ps[floor]);
        SeekPoints sp2 = new SeekPoints(tp, tp);
        return sp2;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
