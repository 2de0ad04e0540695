package unnamed;

/** Extracts ADTS (AAC) streams (media3's AdtsExtractor) with the given flags. */
public final class f6 extends Media3Extractor {
    public f6(int flags) {
        super(new androidx.media3.extractor.ts.AdtsExtractor(flags));
    }
}
