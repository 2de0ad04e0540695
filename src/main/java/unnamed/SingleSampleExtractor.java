package unnamed;

/**
 * Extracts a file as one sample of the given mime type (media3's SingleSampleExtractor); a
 * signature of -1 means the caller checks the format itself.
 */
public final class SingleSampleExtractor extends Media3Extractor {
    public SingleSampleExtractor(int signature, int signatureLength, String mimeType) {
        super(new androidx.media3.extractor.SingleSampleExtractor(signature, signatureLength, mimeType));
    }
}
