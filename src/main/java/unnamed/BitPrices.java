package unnamed;

/**
 * Cost in 1/16 bits of coding a bit under an 11-bit probability, from a table built by repeated
 * squaring (an integer log2).
 */
public final class BitPrices {
    public static final int[] PRICES = new int[128];

    static {
        for (int i = 8; i < 2048; i += 16) {
            int w = i;
            int bitCount = 0;
            for (int j = 0; j < 4; j++) {
                w *= w;
                bitCount <<= 1;
                while ((w & 0xFFFF0000) != 0) {
                    w >>>= 1;
                    bitCount++;
                }
            }
            PRICES[i >> 4] = (11 << 4) - 15 - bitCount;
        }
    }

    public static int bitPrice(short prob, int bit) {
        return PRICES[(prob ^ (-bit & 2047)) >>> 4];
    }
}
