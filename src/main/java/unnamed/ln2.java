package unnamed;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Extracts Matroska and WebM files (media3's MatroskaExtractor) with the given flags; subtitles
 * are parsed by the default subtitle parsers.
 */
public final class ln2 extends Media3Extractor {
    public final FallbackSelector subtitleParsers;

    public ln2(FallbackSelector subtitleParsers, int flags) {
        super(new androidx.media3.extractor.mkv.MatroskaExtractor(new DefaultSubtitleParserFactory(), flags));
        this.subtitleParsers = subtitleParsers;
    }
}
