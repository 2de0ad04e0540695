package unnamed;

/**
 * Hash heads of the LZMA match finder: the latest position of each 2-, 3- and 4-byte hash.
 * mainIndex is the 4-byte hash of the bytes last passed to calcHashes.
 */
public final class HashTables {
    public static final int[] CRC_TABLE = new int[256];
    public final int[] smallTable;
    public final int[] mediumTable;
    public final int[] mainTable;
    public final int mainTableSize;
    public int smallIndex;
    public int mediumIndex;
    public int mainIndex;

    static {
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                r = (r & 1) != 0 ? r >>> 1 ^ 0xEDB88320 : r >>> 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    public HashTables(int dictSize, StateStore store) {
        smallTable = store.getIntArray(1024, true);
        mediumTable = store.getIntArray(65536, true);
        // The 4-byte table grows with the dictionary: at least 64 Ki and at most 16 Mi entries.
        int h = dictSize - 1;
        h |= h >>> 1;
        h |= h >>> 2;
        h |= h >>> 4;
        h |= h >>> 8;
        h >>>= 1;
        h |= 0xFFFF;
        if (h > 1 << 24) {
            h >>>= 1;
        }
        mainTableSize = h + 1;
        mainTable = store.getIntArray(mainTableSize, true);
    }

    public void calcHashes(int off, byte[] buf) {
        int temp = CRC_TABLE[buf[off] & 0xFF] ^ (buf[off + 1] & 0xFF);
        smallIndex = temp & 1023;
        temp ^= (buf[off + 2] & 0xFF) << 8;
        mediumIndex = temp & 65535;
        temp ^= CRC_TABLE[buf[off + 3] & 0xFF] << 5;
        mainIndex = temp & (mainTableSize - 1);
    }

    public void updateTables(int pos) {
        smallTable[smallIndex] = pos;
        mediumTable[mediumIndex] = pos;
        mainTable[mainIndex] = pos;
    }
}
