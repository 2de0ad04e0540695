package unnamed;

/** Extracts FLV files (media3's FlvExtractor). */
public final class pb1 extends Media3Extractor {
    public pb1() {
        super(new androidx.media3.extractor.flv.FlvExtractor());
    }
}
