package unnamed;

/** Extracts FLAC files (media3's FlacExtractor). */
public final class ma1 extends Media3Extractor {
    public ma1() {
        super(new androidx.media3.extractor.flac.FlacExtractor());
    }
}
