package unnamed;

/** Extracts WAV files (media3's WavExtractor). */
public final class qi5 extends Media3Extractor {
    public qi5() {
        super(new androidx.media3.extractor.wav.WavExtractor());
    }
}
