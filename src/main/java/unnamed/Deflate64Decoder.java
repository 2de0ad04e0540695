package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Shared state of a Deflate64 stream: its input, the bits read ahead of it, and the window. */
public final class Deflate64Decoder {
    public final InputStream input;
    public final BitInput bitBuffer;
    public final SlidingWindow window = new SlidingWindow();

    public Deflate64Decoder(InputStream input) {
        this.input = input;
        this.bitBuffer = new BitInput(input);
    }

    /** Reads count bits, least significant first, as Deflate packs them. */
    public static long readBits(BitInput bits, int count) throws IOException {
        while (bits.bitCount < count) {
            int next = bits.input.read();
            if (next < 0) {
                throw new EOFException("Truncated Deflate64 Stream");
            }
            bits.cache |= (long) next << bits.bitCount;
            bits.bitCount += 8;
        }
        long value = bits.cache & ((1L << count) - 1);
        bits.cache >>>= count;
        bits.bitCount -= count;
        return value;
    }

    /** Bits taken from input but not used yet; bitCount of them sit in cache. */
    public static final class BitInput {
        public final InputStream input;
        public long cache;
        public int bitCount;

        public BitInput(InputStream input) {
            this.input = input;
        }
    }
}
