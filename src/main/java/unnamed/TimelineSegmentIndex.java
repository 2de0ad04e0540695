/*
 * Seek map for a constant-bitrate stream: it turns a byte position into a time and reports the
 * duration and first segment number it was built with, passing all constructor values to the
 * chunked base as well.
 */
package unnamed;

public final class TimelineSegmentIndex extends ChunkedSeekMap implements SeekMap2 {

  public final long periodDurationUs;

  public final int firstSegmentNum;
  
  public final int segmentCount;

  public final boolean useExtensionTags;

  public final long durationUs2;

  public TimelineSegmentIndex(
      long durationUs,
      long periodDurationUs,
      int firstSegmentNum,
      int segmentCount,
      boolean useExtensionTags,
      boolean isLive) {
    super(durationUs, periodDurationUs, firstSegmentNum, segmentCount, useExtensionTags, isLive);
    this.periodDurationUs = periodDurationUs;
    this.firstSegmentNum = firstSegmentNum;
    this.segmentCount = segmentCount;
    this.useExtensionTags = useExtensionTags;
    this.durationUs2 = durationUs == -1L ? -1L : durationUs;
  }

  @Override
  public final long toTimeUs(long position) {
    // Positions before the start offset clamp to 0, giving time 0.
    position = Math.max(0, position - startPosition);
    // Bytes times 8 give bits, and times 1,000,000 give microseconds. For 100,000 bytes at 800,000
    // bits per second the result is 1,000,000, which is one second. The product overflows a long
    // past about 1.15e12 bytes.
    return position * 8000000L / bitrate;
  }

  @Override
  public final long getDurationUs() {
    return durationUs2;
  }

  @Override
  public final int getFirstSegmentNum() {
    return firstSegmentNum;
  }

}
