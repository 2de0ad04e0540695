package unnamed;

/**
 * An extractor slot of the default factory that no format is assigned to: it recognises no
 * stream, so the remaining extractors decide.
 */
public final class gd implements Extractor {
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
