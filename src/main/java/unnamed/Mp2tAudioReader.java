package unnamed;

import androidx.media3.extractor.ts.AdtsReader;

/** Reads ADTS AAC audio (media3's AdtsReader), exposing ID3 metadata when asked. */
public final class Mp2tAudioReader extends Media3StreamReader {
    public Mp2tAudioReader(int roleFlags, String language, String containerMimeType, boolean exposeId3) {
        super(new AdtsReader(exposeId3, language, roleFlags));
    }
}
