package unnamed;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Extracts MP4 files (media3's Mp4Extractor) with the given flags; subtitles are parsed by the
 * default subtitle parsers.
 */
public final class r03 extends Media3Extractor {
    public final FallbackSelector subtitleParsers;

    public r03(FallbackSelector subtitleParsers, int flags) {
        super(new androidx.media3.extractor.mp4.Mp4Extractor(new DefaultSubtitleParserFactory(), flags));
        this.subtitleParsers = subtitleParsers;
    }
}
