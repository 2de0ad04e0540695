package unnamed;

import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

/**
 * Makes the payload readers of a transport stream: the flags of media3's
 * DefaultTsPayloadReaderFactory and the closed caption formats to expose.
 */
public final class ul0 {
    public final int flags;
    public final ErrorType closedCaptionFormats;

    public ul0(int flags, ErrorType closedCaptionFormats) {
        this.flags = flags;
        this.closedCaptionFormats = closedCaptionFormats;
    }

    public DefaultTsPayloadReaderFactory factory() {
        return new DefaultTsPayloadReaderFactory(flags, Media3Bridge.media3Formats(closedCaptionFormats));
    }
}
