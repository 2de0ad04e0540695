package unnamed;

/**
 * The extractor tried before all others. No format is assigned to it, so it recognises no
 * stream and the following extractors decide.
 */
public final class PrependedExtractor implements Extractor {
    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder positionHolder) {
        // Never chosen, since sniff rejects every input.
        throw new IllegalStateException();
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
