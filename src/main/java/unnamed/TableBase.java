package unnamed;

import java.util.Arrays;

/**
 * Probability tables of an LZMA match length: two choice bits, then a 3-bit low or mid tree per
 * position state, or the shared 8-bit high tree.
 */
public abstract class TableBase {
    public final short[] choice = new short[2];
    public final short[][] low = new short[16][8];
    public final short[][] mid = new short[16][8];
    public final short[] high = new short[256];

    public void reset() {
        Arrays.fill(choice, (short) 1024);
        for (int i = 0; i < low.length; i++) {
            Arrays.fill(low[i], (short) 1024);
            Arrays.fill(mid[i], (short) 1024);
        }
        Arrays.fill(high, (short) 1024);
    }
}
