/*
 * Segment base whose segments are an explicit list of ranged URIs held in segments2, numbered from
 * startNumber.
 */
package unnamed;

import java.util.List;

public final class SegmentTemplateTimeline extends MultiSegmentBase {

    public final List segments2;

    public SegmentTemplateTimeline(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List segments, long availabilityTimeOffset, List segments2, long timeShiftBufferDepthUs, long periodStartUnixTimeUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, duration, segments, availabilityTimeOffset, timeShiftBufferDepthUs, periodStartUnixTimeUs);
        this.segments2 = segments2;
    }

    @Override
    public final SegmentBase copy() {
        long j = this.timeShiftBufferDepth;
        long j2 = this.periodStartUs;
        // The copy keeps every field except presentationTimeOffset, which it sets to 0.
        return new SegmentTemplateTimeline(this.initialization, this.timescale, 0L, this.startNumber, this.duration, this.segments, this.availabilityTimeOffset, this.segments2, j, j2);
    }

    @Override
    public final long getSegmentCount(long j) {
        // The count is the list size; the argument is ignored.
        return this.segments2.size();
    }

    @Override
    public final RangedUri getSegmentUrl(Representation representation, long index) {
        // Segment numbers are offset by startNumber: with startNumber 10, index 12 reads element
        // 2.
        return (RangedUri) this.segments2.get((int) (index - this.startNumber));
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }
}
