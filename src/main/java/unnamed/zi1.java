package unnamed;

import androidx.media3.extractor.FlacFrameReader;

/** FLAC frame helpers of the Ogg readers. */
public final class zi1 {
    /**
     * The block size in samples for the key of a FLAC frame header; keys 6 and 7 read an extra
     * 8 or 16 bits from data.
     */
    public static int R(int blockSizeKey, ParsableByteArray data) {
        androidx.media3.common.util.ParsableByteArray bytes = Media3Bridge.bytes(data);
        int blockSize = FlacFrameReader.readFrameBlockSizeSamplesFromKey(bytes, blockSizeKey);
        data.setPosition(bytes.getPosition());
        return blockSize;
    }
}
