package unnamed;

/** Extracts MPEG program streams (media3's PsExtractor). */
public final class kz3 extends Media3Extractor {
    public kz3() {
        super(new androidx.media3.extractor.ts.PsExtractor());
    }
}
