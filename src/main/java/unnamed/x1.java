package unnamed;

/** Extracts AC-3 and E-AC-3 elementary streams (media3's Ac3Extractor). */
public final class x1 extends Media3Extractor {
    public x1() {
        super(new androidx.media3.extractor.ts.Ac3Extractor());
    }
}
