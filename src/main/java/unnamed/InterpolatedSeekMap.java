/*
 * Seeks by linear interpolation between two parallel sorted tables, positions and timesUs, looked
 * up by floor index. The code treats positions as milliseconds, converting them to microseconds.
 * getPositionUs maps a value on the timesUs scale onto positions. getSeekPoints maps a clamped
 * time the other way.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatedSeekMap implements SeekMap2 {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public InterpolatedSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // When durationUs equals Long.MIN_VALUE + 1, the last positions entry, converted from
        // milliseconds, becomes the duration. This requires a non-empty positions array.
        this.durationUs = durationUs == -9223372036854775807L ? BundleUtil.msToUs(positions[positions.length - 1]) : durationUs;
    }

    /**
     * Example: from {0,1000,2000}, to {0,500,1500}, value 1500 gives index 1 and fraction 0.5, so
     * the result is (1500, 500 + 0.5 × 1000 = 1000). Equal neighbouring from-values give fraction
     * 0 and so toStart.
     */
    public static Pair<Long, Long> interpolate(long value, long[] from, long[] to) {
        int index = BundleUtil.floorIndex(from, value, true);
        long fromStart = from[index];
        long toStart = to[index];
        int next = index + 1;
        // Past the last entry there is nothing to interpolate toward, so the table pair is
        // returned and the input value is replaced by fromStart.
        if (next == from.length) {
            return Pair.create(fromStart, Long.valueOf(toStart));
        }
        long fromEnd = from[next];
        long toEnd = to[next];
        // The cast to long truncates the interpolated offset toward zero before toStart is added.
        return Pair.create(Long.valueOf(value), Long.valueOf(((long) ((fromEnd == fromStart ? 0.0 : ((double) value - fromStart) / (fromEnd - fromStart)) * (toEnd - toStart))) + toStart));
    }

    @Override // unnamed.SeekMap2
    public final long getDataSize() {
        return -1L;
    }

    @Override // unnamed.SeekMap2
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.SeekMap2
    public final long getPositionUs(long value) {
        return BundleUtil.msToUs(interpolate(value, this.timesUs, this.positions).second.longValue());
    }

    @Override // unnamed.SeekMap2
    public final int getPreferredChunkSize() {
        return -2147483647;
    }

    @Override // unnamed.SeekMap2
    public final SeekPoints getSeekPoints(long timeUs) {
        // The time is clamped to [0, durationUs] and converted to milliseconds, then mapped from
        // positions onto timesUs.
        Pair<Long, Long> interpolate = interpolate(BundleUtil.usToMs(BundleUtil.constrainValue(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        long pointTimeUs = BundleUtil.msToUs(interpolate.first.longValue());
        long longValue = interpolate.second.longValue();
        TimePosition point = new TimePosition(pointTimeUs, longValue);
        // One interpolated point serves as both sides of the seek range.
        return new SeekPoints(point, point);
    }

    @Override // unnamed.SeekMap2
    public final boolean isSeekable() {
        return true;
    }
}
