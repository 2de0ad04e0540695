package unnamed;

import java.util.Arrays;

/**
 * Probability tables and match history shared by the LZMA decoder and encoder. Every table starts
 * at probability 1024 (one half of 2048).
 */
public abstract class CodecState {
    public final int mask;
    // The four most recent match distances, newest first.
    public final int[] counters = new int[4];
    public final State bitReader = new State();
    // Indexed by state and position state.
    public final short[][] primaryTables = new short[12][16];
    public final short[] codeLengths = new short[12];
    public final short[] codes = new short[12];
    public final short[] counts = new short[12];
    public final short[] offsets = new short[12];
    public final short[][] secondaryTables = new short[12][16];
    // Distance slot trees, one per length class.
    public final short[][] distanceTables = new short[4][64];
    // Reverse trees for the extra bits of slots 4 to 13.
    public final short[][] lengthTables = {new short[2], new short[2], new short[4], new short[4], new short[8], new short[8], new short[16], new short[16], new short[32], new short[32]};
    // Reverse tree for the four lowest bits of large distances.
    public final short[] scratch = new short[16];

    public CodecState(int pb) {
        this.mask = (1 << pb) - 1;
    }

    public void reset() {
        for (int i = 0; i < 4; i++) {
            counters[i] = 0;
        }
        bitReader.value = 0;
        for (int i = 0; i < 12; i++) {
            Arrays.fill(primaryTables[i], (short) 1024);
            Arrays.fill(secondaryTables[i], (short) 1024);
        }
        Arrays.fill(codeLengths, (short) 1024);
        Arrays.fill(codes, (short) 1024);
        Arrays.fill(counts, (short) 1024);
        Arrays.fill(offsets, (short) 1024);
        for (short[] table : distanceTables) {
            Arrays.fill(table, (short) 1024);
        }
        for (short[] table : lengthTables) {
            Arrays.fill(table, (short) 1024);
        }
        Arrays.fill(scratch, (short) 1024);
    }

    /** Coder state 0 to 11; values below 7 mean the last symbol was a literal. */
    public static final class State {
        public int value;

        public void afterLiteral() {
            value = value <= 3 ? 0 : value <= 9 ? value - 3 : value - 6;
        }

        public void afterMatch() {
            value = value < 7 ? 7 : 10;
        }

        public void afterRep() {
            value = value < 7 ? 8 : 11;
        }
    }
}
