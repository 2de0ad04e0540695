package unnamed;

/** State machine model for UTF-8 multi-byte sequences. */
public final class ProberConfig extends BlockTableBase {
    public static final int[] CLASS_DATA = new int[]{
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 0, 0),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 0, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(2, 2, 2, 2, 3, 3, 3, 3),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4),
            CompatHelper.packFlags(5, 5, 5, 5, 5, 5, 5, 5),
            CompatHelper.packFlags(5, 5, 5, 5, 5, 5, 5, 5),
            CompatHelper.packFlags(5, 5, 5, 5, 5, 5, 5, 5),
            CompatHelper.packFlags(5, 5, 5, 5, 5, 5, 5, 5),
            CompatHelper.packFlags(0, 0, 6, 6, 6, 6, 6, 6),
            CompatHelper.packFlags(6, 6, 6, 6, 6, 6, 6, 6),
            CompatHelper.packFlags(6, 6, 6, 6, 6, 6, 6, 6),
            CompatHelper.packFlags(6, 6, 6, 6, 6, 6, 6, 6),
            CompatHelper.packFlags(7, 8, 8, 8, 8, 8, 8, 8),
            CompatHelper.packFlags(8, 8, 8, 8, 8, 9, 8, 8),
            CompatHelper.packFlags(10, 11, 11, 11, 11, 11, 11, 11),
            CompatHelper.packFlags(12, 13, 13, 13, 14, 15, 0, 0)};
    public static final int[] STATE_DATA = new int[]{
            CompatHelper.packFlags(1, 0, 1, 1, 1, 1, 12, 10),
            CompatHelper.packFlags(9, 11, 8, 7, 6, 5, 4, 3),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(1, 1, 5, 5, 5, 5, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 5, 5, 5, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 7, 7, 7, 7, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 7, 7, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 9, 9, 9, 9, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 9, 9, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 12, 12, 12, 12, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 12, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 12, 12, 12, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 0, 0, 0, 0, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1)};
    public static final int[] LENGTHS = new int[]{0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6};

    public ProberConfig(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(classTable, classFactor, stateTable, charLenTable, name);
    }
}
