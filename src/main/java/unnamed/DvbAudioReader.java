package unnamed;

import androidx.media3.extractor.ts.Ac3Reader;

/** Reads AC-3 and E-AC-3 audio (media3's Ac3Reader). */
public final class DvbAudioReader extends Media3StreamReader {
    public DvbAudioReader(String language, int roleFlags, String containerMimeType) {
        super(new Ac3Reader(language, roleFlags));
    }
}
