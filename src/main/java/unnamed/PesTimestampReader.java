/*
 * Reads timestamps through a single 64-byte bit buffer that every readPts call reuses, so calls on
 * one reader must not overlap.
 */
package unnamed;

public final class PesTimestampReader {
  public final xv bitBuffer;

  public PesTimestampReader(mu0 source, yy4 timestampAdjuster) {
    this.source = source;
    this.output = timestampAdjuster;
    bitBuffer = new xv(new byte[64], 64);
  }

  public final mu0 source;
  public final yy4 output;

  public boolean scrambled;
  public boolean hasDts;
  public boolean hasPts;

  public long lastTimestamp;

  // Reads a 33-bit timestamp from the first five bytes, skipping the marker bits.
  public final long readPts(vf3 data) {
    xv bitBuffer = this.bitBuffer;
    data.k(0, 5, bitBuffer.b);
    bitBuffer.n(0);
    bitBuffer.p(4);
    // The three fields land at bit 30, bit 15 and bit 0; if each read 1, the result would be 2^30
    // + 2^15 + 1 = 1073774593.
    long pts = ((long) bitBuffer.h(3)) << 30;
    bitBuffer.p(1);
    pts |= ((long) bitBuffer.h(15)) << 15;
    bitBuffer.p(1);
    pts |= bitBuffer.h(15);
    bitBuffer.p(1);
    return pts;
  }
}
