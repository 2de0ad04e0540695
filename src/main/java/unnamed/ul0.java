package unnamed;

import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;

import java.util.ArrayList;
import java.util.List;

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
        List<androidx.media3.common.Format> formats = new ArrayList<>();
        for (Object format : closedCaptionFormats) {
            Format captions = (Format) format;
            formats.add(new androidx.media3.common.Format.Builder().setSampleMimeType(captions.mimeType)
                    .setLanguage(captions.language).setInitializationData(captions.initializationData).build());
        }
        return new DefaultTsPayloadReaderFactory(flags, formats);
    }
}
