package unnamed;

/**
 * Reads bits most significant first from b: n() sets the bit position, p() skips bits and h()
 * reads up to 32 bits.
 */
public final class xv {
    public byte[] b;
    public int byteLimit;
    public int byteOffset;
    public int bitOffset;

    public xv(byte[] data, int limit) {
        this.b = data;
        this.byteLimit = limit;
    }

    public int h(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | ((b[byteOffset] >> (7 - bitOffset)) & 1);
            p(1);
        }
        return value;
    }

    public void n(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
        check();
    }

    public void p(int numBits) {
        int bits = byteOffset * 8 + bitOffset + numBits;
        byteOffset = bits / 8;
        bitOffset = bits % 8;
        check();
    }

    // The position may reach the limit only on a byte boundary.
    private void check() {
        Checks.checkState(byteOffset >= 0 && (byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0)));
    }
}
