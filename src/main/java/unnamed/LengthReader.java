/*
 * Decodes an LZMA-style match length, using two choice bits to pick the low, mid or high bit tree.
 */
package unnamed;

import java.io.IOException;

public final class LengthReader extends TableBase {

    public final LzmaDecoder decoder;

    public LengthReader(LzmaDecoder decoder) {
        this.decoder = decoder;
    }

    /**
     * Results start at 2: low adds 2, mid adds 10 and high adds 18, so with eight values each in
     * low and mid the three bands join without gaps.
     */
    public final int decodeLength(int posState) throws IOException {
        ByteReader rangeDecoder = this.decoder.rangeDecoder;

        // Read choice bits and determine length range
        boolean choice1 = rangeDecoder.decodeBit((short[]) choice, 0) == 0;
        if(choice1) {
            return rangeDecoder.decodeBitTree(((short[][]) low)[posState]) + 2;
        }

        boolean choice2 = rangeDecoder.decodeBit((short[]) choice, 1) == 0;
        if(choice2) {
            return rangeDecoder.decodeBitTree(((short[][]) mid)[posState]) + 2 + 8;
        }

        return rangeDecoder.decodeBitTree((short[]) high) + 2 + 8 + 8;
    }
}
