package unnamed;

import androidx.media3.extractor.ts.DvbSubtitleReader;
import androidx.media3.extractor.ts.Id3Reader;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.List;

/**
 * Reads ID3 metadata (media3's Id3Reader), or with a list of subtitle descriptors DVB subtitles
 * (media3's DvbSubtitleReader).
 */
public final class SpliceInfoReader extends Media3StreamReader {
    public SpliceInfoReader() {
        super(new Id3Reader());
    }

    /** The descriptors are {@link TsPayloadReader.DvbSubtitleInfo}s. */
    public SpliceInfoReader(List subtitleInfos) {
        super(new DvbSubtitleReader((List<TsPayloadReader.DvbSubtitleInfo>) subtitleInfos));
    }
}
