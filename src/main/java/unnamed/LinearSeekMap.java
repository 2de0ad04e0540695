/*
 * Seek map that splits the bytes after dataStart into segmentCount equal segments spread evenly
 * over durationUs. A seek time maps to the start of its segment and to the start of the segment
 * after it.
 */
package unnamed;

public final class LinearSeekMap implements rd4 {

    public final long durationUs;
    public final long dataStart;
    public final long bytesPerSegment;
    public final long segmentCount;

    public LinearSeekMap(long durationUs, long dataStart, long bytesPerSegment, long segmentCount) {
        this.durationUs = durationUs;
        this.dataStart = dataStart;
        this.bytesPerSegment = bytesPerSegment;
        this.segmentCount = segmentCount;
    }

    // Always seekable
    @Override
    public boolean c() {
        return true;
    }

    // Duration in microseconds
    @Override
    public long g() {
        return durationUs;
    }

    // Seek points of the segment holding the given time and of the segment after it
    @Override
    public qd4 e(long timeUs) {
        // With no segments or no duration, both seek points are time zero at position zero.
        if (segmentCount <= 0 || durationUs <= 0) {
            return new qd4(TimePosition.ZERO, TimePosition.ZERO);
        }
        long clamped = Math.max(0, Math.min(timeUs, durationUs));
        double ratio = (double) clamped / (double) durationUs;
        long seg = (long) (ratio * segmentCount);
        // A timeUs equal to durationUs gives ratio 1 and seg equal to segmentCount, which is
        // clamped back to the last segment.
        seg = Math.max(0, Math.min(seg, segmentCount - 1));
        double segRatio = (double) seg / (double) segmentCount;
        // Example: durationUs 10,000,000, 4 segments, timeUs 6,000,000 gives ratio 0.6, seg 2,
        // time 5,000,000 and position dataStart + 2 * bytesPerSegment.
        long samplePositionUs = (long) (segRatio * durationUs);
        long filePosition = dataStart + seg * bytesPerSegment;

        TimePosition first = new TimePosition(samplePositionUs, filePosition);
        if (seg + 1 < segmentCount) {
            double nextRatio = (double) (seg + 1) / (double) segmentCount;
            long nextSamplePositionUs = (long) (nextRatio * durationUs);
            long nextFilePosition = dataStart + (seg + 1) * bytesPerSegment;
            TimePosition second = new TimePosition(nextSamplePositionUs, nextFilePosition);
            return new qd4(first, second);
        }
        // The last segment has no successor, so both points are the same.
        return new qd4(first, first);
    }
}
