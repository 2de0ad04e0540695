/*
 * Bundles one track with its SampleIndex and r45 sink, plus flags derived once from the track's
 * type and MIME type; sampleCount and trackFormat stay mutable for later updates.
 */
package unnamed;

import java.util.Objects;

public final class StreamFormatInfo {

  public final Track format;
  public final SampleIndex reader;
  public final r45 sink;
  public final boolean isVideo;
  public final boolean isItuT35;
  public final TrueHdRechunker trueHdInfo;
  public int sampleCount;
  public Format trackFormat;

  public StreamFormatInfo(Track format, SampleIndex reader, r45 sink) {
    this.format = format;
    this.reader = reader;
    this.sink = sink;
    isVideo = format.type == 2;
    isItuT35 =
        Objects.equals(format.format.mimeType, "application/x-itut-t35");
    trueHdInfo =
        "audio/true-hd".equals(format.format.mimeType) ? new TrueHdRechunker() : null;
  }
}
