package unnamed;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Extracts MPEG transport streams (media3's TsExtractor): mode, extractor flags, the timestamp
 * adjuster, the payload readers and how many bytes are searched for timestamps.
 */
public final class c75 extends Media3Extractor {
    public final FallbackSelector subtitleParsers;

    public c75(int mode, int flags, FallbackSelector subtitleParsers, yy4 timestampAdjuster, ul0 payloadReaders, int timestampSearchBytes) {
        super(new androidx.media3.extractor.ts.TsExtractor(mode, flags, new DefaultSubtitleParserFactory(), timestampAdjuster.adjuster, payloadReaders.factory(), timestampSearchBytes));
        this.subtitleParsers = subtitleParsers;
    }
}
