package unnamed;

/**
 * Reads bits, most significant first, from a byte array up to a limit; also carries a small state
 * value (e.g. an LZMA coder state) and an audio focus gain for a request being built.
 */
public final class BitReader {
    public byte[] buffer;
    public int byteLimit;
    public int bytePosition;
    public int bitOffset;
    public int value;
    public int gain;

    public BitReader(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.byteLimit = limit;
    }

    public BitReader(int value) {
        this.buffer = new byte[0];
        this.value = value;
    }

    public boolean readBit() {
        boolean bit = (this.buffer[this.bytePosition] & (0x80 >> this.bitOffset)) != 0;
        skipBit();
        return bit;
    }

    // Up to 32 bits as an int.
    public int readBits(int count) {
        int result = 0;
        for (int i = 0; i < count; i++) {
            result = result << 1 | (readBit() ? 1 : 0);
        }
        return result;
    }

    public void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePosition++;
        }
    }

    public void skipBits(int count) {
        int position = this.bytePosition * 8 + this.bitOffset + count;
        this.bytePosition = position / 8;
        this.bitOffset = position % 8;
    }

    public void seekToBit(int position) {
        this.bytePosition = position / 8;
        this.bitOffset = position % 8;
    }
}
