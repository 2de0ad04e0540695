package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * LZMA range decoder reading from a stream. Probabilities are 11-bit; each decoded bit moves its
 * probability 1/32 of the way towards the bit seen.
 */
public final class ByteReader {
    public final InputStream in;
    public int range = 0xFFFFFFFF;
    public int code;

    public ByteReader(InputStream in) throws IOException {
        this.in = in;
        // The first byte is always 0, the next four start the code.
        if (in.read() != 0) {
            throw new CorruptDataException();
        }
        for (int i = 0; i < 4; i++) {
            code = code << 8 | readByte();
        }
    }

    public int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new CorruptDataException("Unexpected end of LZMA data");
        }
        return b;
    }

    public void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            code = code << 8 | readByte();
            range <<= 8;
        }
    }

    public int decodeBit(short[] probs, int index) throws IOException {
        normalize();
        int prob = probs[index];
        int bound = (range >>> 11) * prob;
        // Unsigned compare of code and bound.
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            return 0;
        }
        range -= bound;
        code -= bound;
        probs[index] = (short) (prob - (prob >>> 5));
        return 1;
    }

    /** Decodes log2(probs.length) bits, high bit first. */
    public int decodeBitTree(short[] probs) throws IOException {
        int symbol = 1;
        do {
            symbol = symbol << 1 | decodeBit(probs, symbol);
        } while (symbol < probs.length);
        return symbol - probs.length;
    }
}
