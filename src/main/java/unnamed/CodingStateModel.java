/*
 * Three tables drive a byte-by-byte state machine that checks whether input fits Big5 double-byte
 * text. Each byte value is first mapped to a class from 0 to 4. STATE_TABLE then gives the next
 * state from that class, and CHAR_LEN_TABLE gives a length for each class. The constructor takes
 * packed table objects and forwards them, the class factor and the name unchanged to
 * BlockTableBase.
 */
package unnamed;

/** State machine model for Big5 double-byte characters. */
public final class CodingStateModel extends BlockTableBase {
    /**
     * Each row packs eight classes, so 32 rows cover bytes 0 to 255; a byte's row is byte / 8 and
     * its slot is byte % 8. For example, 0x80 falls in row 16 and gets class 4, 0xA1 in row 20
     * slot 1 and gets class 3, and 0xFF in row 31 slot 7 and gets class 0.
     */
    public static final int[] CLASS_TABLE = new int[]{
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 0, 0),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 0, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 1),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3),
            CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 0)};
    /**
     * Three rows of eight give 24 transition entries.
     */
    public static final int[] STATE_TABLE = new int[]{
            CompatHelper.packFlags(1, 0, 0, 3, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 2, 2, 2, 2, 2, 1),
            CompatHelper.packFlags(1, 0, 0, 0, 0, 0, 0, 0)};
    /**
     * Classes 1 and 2 give 1 and class 3 gives 2. Classes 0 and 4 give 0.
     */
    public static final int[] CHAR_LEN_TABLE = new int[]{0, 1, 1, 2, 0};

    public CodingStateModel(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(classTable, classFactor, stateTable, charLenTable, name);
    }
}
