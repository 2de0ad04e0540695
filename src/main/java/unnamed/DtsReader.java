package unnamed;

import androidx.media3.extractor.ts.MpegAudioReader;

/** Reads MPEG audio layers I-III (media3's MpegAudioReader). */
public final class DtsReader extends Media3StreamReader {
    public DtsReader(String language, int roleFlags, String containerMimeType) {
        super(new MpegAudioReader(language, roleFlags));
    }
}
