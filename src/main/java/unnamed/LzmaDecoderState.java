package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * State of the LZMA encoder: the match finder window it reads from, how far it has read ahead of
 * the byte being coded, and the range encoder it writes to.
 */
public final class LzmaDecoderState extends CodecState {
    public final BtMatchFinder buffer;
    public final Encoder rangeCoder = new Encoder();
    public int readAhead = -1;

    public LzmaDecoderState(BtMatchFinder buffer, int pb) {
        super(pb);
        this.buffer = buffer;
    }

    /** Range encoder writing into a byte buffer; the counterpart of ByteReader. */
    public static final class Encoder {
        public final ByteArrayOutputStream out = new ByteArrayOutputStream();
        public long low;
        public int range = 0xFFFFFFFF;
        public int cache;
        public long cacheSize = 1;

        public void codeBit(short[] probs, int index, int bit) {
            int prob = probs[index];
            int bound = (range >>> 11) * prob;
            if (bit == 0) {
                range = bound;
                probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            } else {
                low += bound & 0xFFFFFFFFL;
                range -= bound;
                probs[index] = (short) (prob - (prob >>> 5));
            }
            if ((range & 0xFF000000) == 0) {
                range <<= 8;
                shiftLow();
            }
        }

        // Writes the top byte of low, carrying into bytes held back as 0xFF.
        public void shiftLow() {
            int lowHi = (int) (low >>> 32);
            if (lowHi != 0 || low < 0xFF000000L) {
                int temp = cache;
                do {
                    out.write(temp + lowHi);
                    temp = 0xFF;
                } while (--cacheSize != 0);
                cache = (int) (low >>> 24) & 0xFF;
            }
            cacheSize++;
            low = (low & 0x00FFFFFF) << 8;
        }
    }
}
