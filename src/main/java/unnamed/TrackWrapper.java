package unnamed;

/**
 * A text track of an extractor, kept once per id by RequestHelper (kind 9): its samples go on to
 * the real track; ended is set once the extractor has declared all its tracks.
 */
public final class TrackWrapper implements TrackOutput {
    public final TrackOutput delegate;
    public final Resolver2 resolver;
    public boolean ended;

    public TrackWrapper(TrackOutput delegate, Resolver2 resolver) {
        this.delegate = delegate;
        this.resolver = resolver;
    }

    @Override
    public void format(Format format) {
        delegate.format(format);
    }

    @Override
    public void writeSample(ParsableByteArray data, int length, int part) {
        delegate.writeSample(data, length, part);
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData) {
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
