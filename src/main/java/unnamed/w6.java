package unnamed;

/** Extracts AMR streams (media3's AmrExtractor). */
public final class w6 extends Media3Extractor {
    public w6() {
        super(new androidx.media3.extractor.amr.AmrExtractor());
    }
}
