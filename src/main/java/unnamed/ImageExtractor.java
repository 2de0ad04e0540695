package unnamed;

/**
 * Extracts a single image whose file starts with the given signature of signatureLength bytes
 * (media3's SingleSampleExtractor).
 */
public final class ImageExtractor extends Media3Extractor {
    public ImageExtractor(int signature, int signatureLength, String mimeType) {
        super(new androidx.media3.extractor.SingleSampleExtractor(signature, signatureLength, mimeType));
    }
}
