package unnamed;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Extracts AVI files (media3's AviExtractor) with the given flags; subtitles are parsed by the
 * default subtitle parsers.
 */
public final class xi extends Media3Extractor {
    public final FallbackSelector subtitleParsers;

    public xi(int flags, FallbackSelector subtitleParsers) {
        super(new androidx.media3.extractor.avi.AviExtractor(flags, new DefaultSubtitleParserFactory()));
        this.subtitleParsers = subtitleParsers;
    }
}
