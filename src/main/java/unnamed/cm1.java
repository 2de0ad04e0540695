package unnamed;

/**
 * Extracts images: kind 1 is JPEG (media3's JpegExtractor with the given flags), any other kind
 * HEIF (media3's HeifExtractor).
 */
public final class cm1 extends Media3Extractor {
    public final int kind;

    public cm1(int flags, int kind) {
        super(kind == 1 ? new androidx.media3.extractor.jpeg.JpegExtractor(flags) : new androidx.media3.extractor.heif.HeifExtractor());
        this.kind = kind;
    }
}
