package unnamed;

import androidx.media3.extractor.ts.LatmReader;

/** Reads LATM AAC audio (media3's LatmReader). */
public final class Id3Reader extends Media3StreamReader {
    public Id3Reader(String language, int roleFlags) {
        super(new LatmReader(language, roleFlags));
    }
}
