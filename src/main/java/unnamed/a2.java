package unnamed;

/** Extracts AC-4 elementary streams (media3's Ac4Extractor). */
public final class a2 extends Media3Extractor {
    public a2() {
        super(new androidx.media3.extractor.ts.Ac4Extractor());
    }
}
