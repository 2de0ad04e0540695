package unnamed;

/** Extracts MP3 streams (media3's Mp3Extractor) with the given flags. */
public final class j03 extends Media3Extractor {
    public j03(int flags) {
        super(new androidx.media3.extractor.mp3.Mp3Extractor(flags));
    }
}
