package unnamed;

import androidx.media3.extractor.ts.DtsReader;

/** Reads DTS audio (media3's DtsReader) with frame headers of at most maxHeaderSize bytes. */
public final class LatmAudioReader extends Media3StreamReader {
    public LatmAudioReader(String language, int roleFlags, int maxHeaderSize, String containerMimeType) {
        super(new DtsReader(language, roleFlags, maxHeaderSize));
    }
}
