/*
 * Extractor that forwards init, read, sniff and seek to one delegate picked at construction. The
 * int constructor builds a PNG ImageExtractor for type 1 and a BMP one for any other value, while
 * the FallbackSelector constructor builds an AacExtractor and sets type 2. Each method switches on
 * type, treating 0 and 1 as image delegates and every other value as the AacExtractor.
 */
package unnamed;

public final class WrappedExtractor implements Extractor {
  public final Extractor delegate;
  public final int type;

  /**
   * type is fixed at 2, which routes each later call to the AAC branch.
   */
  public WrappedExtractor(FallbackSelector fallbackSelector) {
    type = 2;
    int subtype = 3;
    int flags = 112800;
    TimestampAdjuster adj = new TimestampAdjuster(0L);
    TsPayloadReaderFactory factory = new TsPayloadReaderFactory(80);
    int timestampSearchFlags = 192;
    delegate = new AacExtractor(1, subtype, fallbackSelector, adj, factory, flags, timestampSearchFlags);
  }

  public WrappedExtractor(int type) {
    this.type = type;
    // Only 1 selects PNG; 0, 2 and any other value select BMP while keeping the given type.
    switch (type) {
      case 1:
        this.delegate = new ImageExtractor(35152, 2, "image/png");
        return;
      default:
        this.delegate = new ImageExtractor(16973, 2, "image/bmp");
        return;
    }
  }

  private void clearState() {
  }

  private void releaseBuffers() {
  }

  private void resetBuffers() {
  }

  @Override
  public void init(ExtractorOutput extractorOutput) {
    int t = type;
    Extractor d = delegate;
    switch (t) {
      case 0:
        ImageExtractor imgExtractor = (ImageExtractor) d;
        imgExtractor.init(extractorOutput);
        break;
      case 1:
        ImageExtractor imageExtractorPng = (ImageExtractor) d;
        imageExtractorPng.init(extractorOutput);
        break;
      default:
        AacExtractor aac = (AacExtractor) d;
        aac.init(extractorOutput);
        break;
    }
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws ParserException {
    int t = type;
    Extractor d = delegate;
    switch (t) {
      case 0:
        ImageExtractor imgExtractor = (ImageExtractor) d;
        return imgExtractor.read(input, seekPosition);
      case 1:
        ImageExtractor imageExtractorPng = (ImageExtractor) d;
        return imageExtractorPng.read(input, seekPosition);
      default:
        AacExtractor aac = (AacExtractor) d;
        return aac.read(input, seekPosition);
    }
  }

  @Override
  public boolean sniff(ExtractorInput input) {
    int t = type;
    Extractor d = delegate;
    switch (t) {
      case 0:
        ImageExtractor imgExtractor = (ImageExtractor) d;
        return imgExtractor.sniff(input);
      case 1:
        ImageExtractor imageExtractorPng = (ImageExtractor) d;
        return imageExtractorPng.sniff(input);
      default:
        // AAC sniffing bypasses the delegate: it reads 1536 bytes, asks TimeUtils.findSyncWord for
        // an offset and accepts offsets from 4 to 1535, then skips to 4 bytes before it. An offset
        // of 100 skips 96 bytes and returns true.
        byte[] buf = new byte[1536];
        DefaultExtractorInput dExt = (DefaultExtractorInput) input;
        boolean found = false;
        dExt.readFully(buf, 0, 1536, false);
        int syncOffset = TimeUtils.findSyncWord(1536, 192, buf);
        if (syncOffset < 1536 && syncOffset >= 4) {
          dExt.skipFully(syncOffset - 4, false);
          found = true;
        }
        return found;
    }
  }

  @Override
  public void seek(long position, long seekTimeUs) {
    int t = type;
    Extractor d = delegate;
    switch (t) {
      case 0:
        ImageExtractor imgExtractor = (ImageExtractor) d;
        imgExtractor.seek(position, seekTimeUs);
        break;
      case 1:
        ImageExtractor imageExtractorPng = (ImageExtractor) d;
        imageExtractorPng.seek(position, seekTimeUs);
        break;
      default:
        AacExtractor aac = (AacExtractor) d;
        aac.seek(position, seekTimeUs);
        // After the delegate's own seek, AAC timestamps are also reset to the seek time.
        aac.resetTimestamps(seekTimeUs);
        break;
    }
  }

  @Override
  public void release() {
    int t = type;
  }
}
