package unnamed;

import androidx.media3.extractor.text.DefaultSubtitleParserFactory;

/**
 * Extracts fragmented MP4 files (media3's FragmentedMp4Extractor) with the given flags; subtitles
 * are parsed by the default subtitle parsers.
 */
public final class ff1 extends Media3Extractor {
    public final FallbackSelector subtitleParsers;

    public ff1(FallbackSelector subtitleParsers, int flags) {
        super(new androidx.media3.extractor.mp4.FragmentedMp4Extractor(new DefaultSubtitleParserFactory(), flags));
        this.subtitleParsers = subtitleParsers;
    }

    /**
     * The flags that ask for the sample dependencies within a group of pictures to be read for the
     * given video codecs: bit 1 is H.264 (flag 64), bit 2 H.265 (flag 128).
     */
    public static int a(int videoCodecs) {
        int flags = 0;
        if ((videoCodecs & 1) != 0) {
            flags |= 64;
        }
        if ((videoCodecs & 2) != 0) {
            flags |= 128;
        }
        return flags;
    }
}
