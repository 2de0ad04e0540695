package unnamed;

import androidx.media3.extractor.ts.H265Reader;
import androidx.media3.extractor.ts.SeiReader;

/**
 * Reads H.265 video (media3's H265Reader) with the caption formats of its SEI messages. The
 * helper and initialization data describe an enhancement layer, which this reader leaves out.
 */
public final class LatmReader extends Media3StreamReader {
    public final LabWebHelper helper;
    public final byte[] initializationData;

    public LatmReader(ListSource captions, LabWebHelper helper, byte[] initializationData) {
        super(new H265Reader(new SeiReader(Media3Bridge.media3Formats(captions.formats))));
        this.helper = helper;
        this.initializationData = initializationData;
    }
}
