package unnamed;

import androidx.media3.extractor.ts.MpeghReader;

/** Reads MPEG-H 3D audio (media3's MpeghReader). */
public final class AdpcmReader extends Media3StreamReader {
    public AdpcmReader() {
        super(new MpeghReader());
    }
}
