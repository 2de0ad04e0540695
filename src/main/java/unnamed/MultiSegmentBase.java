/*
 * Maps between segment numbers and microsecond times for a segmented stream. Segments come either
 * from an explicit timeline list or from a fixed duration counted from startNumber. Durations and
 * times are in timescale units per second and are converted to microseconds. When the subclass's
 * getSegmentCount returns -1, the count is open-ended, and the available window comes from the
 * current time, the availability offset and the time-shift buffer depth.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.List;

public abstract class MultiSegmentBase extends SegmentBase {
   public final long startNumber;
   public final long duration;
   public final List segments;
   public final long availabilityTimeOffset;
   public final long timeShiftBufferDepth;
   public final long periodStartUs;

   public MultiSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List segments, long availabilityTimeOffset, long timeShiftBufferDepth, long periodStartUs) {
      super(initialization, timescale, presentationTimeOffset);
      this.startNumber = startNumber;
      this.duration = duration;
      this.segments = segments;
      this.availabilityTimeOffset = availabilityTimeOffset;
      this.timeShiftBufferDepth = timeShiftBufferDepth;
      this.periodStartUs = periodStartUs;
   }

   public final long getAvailableSegmentCount(long periodDurationUs, long nowUs) {
      long segmentCount = this.getSegmentCount(periodDurationUs);
      if(segmentCount != -1L) {
         return segmentCount;
      }

      // Example with fixed 2 s segments, startNumber 1, no availability offset, a 30 s buffer
      // depth and now 100 s into the period: the last number is 100/2+1 = 51, the first available
      // is 70/2+1 = 36, giving 15.
      return (int)(this.getSegmentNum(nowUs - this.periodStartUs + this.availabilityTimeOffset, periodDurationUs) - this.getFirstAvailableSegmentNum(periodDurationUs, nowUs));
   }

   public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUs) {
      long segmentCount = this.getSegmentCount(periodDurationUs);
      long startNumber = this.startNumber;
      if(segmentCount == -1L) {
         long timeShiftBufferDepth = this.timeShiftBufferDepth;
         // -9223372036854775807L marks an unset time
         if(timeShiftBufferDepth != -9223372036854775807L) {
            return Math.max(startNumber, this.getSegmentNum(nowUs - this.periodStartUs - timeShiftBufferDepth, periodDurationUs));
         }
      }

      return startNumber;
   }

   public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
      long timescale = this.timescale;
      long startNumber = this.startNumber;
      List segments = this.segments;
      if(segments != null) {
         // For an explicit timeline, the element at segmentNum minus startNumber supplies its own
         // duration, so the number must fall inside the list.
         return ((SegmentTimelineElement)segments.get((int)(segmentNum - startNumber))).duration * 1000000L / timescale;
      }

      long segmentCount = this.getSegmentCount(periodDurationUs);
      // In a bounded list, the last segment gets whatever remains of the period, so it can differ
      // from the nominal duration.
      if(segmentCount != -1L && segmentNum == startNumber + segmentCount - 1L) {
         return periodDurationUs - this.getSegmentTimeUs(segmentNum);
      }

      return this.duration * 1000000L / timescale;
   }

   /**
    * Returns startNumber when the count is 0 or timeUs falls before the first segment. Otherwise
    * it returns the number of the segment containing timeUs, clamped to the last one when the
    * count is known.
    */
   public final long getSegmentNum(long timeUs, long periodDurationUs) {
      long segmentCount = this.getSegmentCount(periodDurationUs);
      long startNumber = this.startNumber;
      if(segmentCount != 0L) {
         if(this.segments != null) {
            // Binary search over the explicit segment timeline
            long high = segmentCount + startNumber - 1L;
            long low = startNumber;
            while(low <= high) {
               long mid = (high - low) / 2L + low;
               long midTimeUs = this.getSegmentTimeUs(mid);
               if(midTimeUs < timeUs) {
                  low = mid + 1L;
                  continue;
               }

               if(midTimeUs <= timeUs) {
                  return mid;
               }

               high = mid - 1L;
            }

            // Without an exact match, high ends on the last segment starting before timeUs; if low
            // is still startNumber, timeUs precedes every segment.
            if(low == startNumber) {
               return low;
            }

            return high;
         }

         // Example: a duration of 180000 at timescale 90000 is 2,000,000 µs, so 5 s maps to
         // 5,000,000/2,000,000 + startNumber = startNumber + 2.
         long segmentNum = timeUs / (this.duration * 1000000L / this.timescale) + startNumber;
         if(segmentNum >= startNumber) {
            if(segmentCount == -1L) {
               return segmentNum;
            }

            return Math.min(segmentNum, startNumber + segmentCount - 1L);
         }
      }

      return startNumber;
   }

   public final long getSegmentTimeUs(long segmentNum) {
      List segments = this.segments;
      long startNumber = this.startNumber;
      // Example: segment 4 with startNumber 1, duration 180000 and timescale 90000 is 540000
      // ticks, scaled down-rounded to 6,000,000 µs.
      long time = segments != null ? ((SegmentTimelineElement)segments.get((int)(segmentNum - startNumber))).startTime - this.presentationTimeOffset : (segmentNum - startNumber) * this.duration;
      String device = BundleUtil.DEVICE;
      RoundingMode mode = RoundingMode.DOWN;
      return BundleUtil.scaleLargeValue(time, 1000000L, this.timescale, mode);
   }

   public boolean isExplicit() {
      return this.segments != null;
   }

   public abstract long getSegmentCount(long periodDurationUs);

   public abstract RangedUri getSegmentUrl(Representation representation, long segmentNum);
}
