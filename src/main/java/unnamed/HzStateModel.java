/*
 * Detection tables for HZ-GB-2312, handed to BlockTableBase. classTable and stateTable list their
 * rows as ints, each built by CompatHelper.packFlags from eight values, and charLengths holds six
 * entries. The three static arrays are plain int[] data, but the constructor takes its two tables
 * as CompatHelper objects. A caller therefore wraps the arrays before building a model; the
 * constructor only forwards its five arguments to the base class.
 */
package unnamed;

/** State machine model for HZ-GB-2312 (7-bit escapes ~{ and ~}). */
public final class HzStateModel extends BlockTableBase {
    /**
     * Thirty-two packed rows of eight values, 256 values in all, which matches the 256 values a
     * byte can take when read in row order.
     */
    public static final int[] classTable = new int[]{
            CompatHelper.packFlags(1, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 1, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 4, 0, 5, 2, 0),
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
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1)};
    /**
     * Six packed rows, 48 values in all, each between 0 and 6.
     */
    public static final int[] stateTable = new int[]{
            CompatHelper.packFlags(0, 1, 3, 0, 0, 0, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 1, 1, 0, 0, 4, 1),
            CompatHelper.packFlags(5, 1, 6, 1, 5, 5, 4, 1),
            CompatHelper.packFlags(4, 1, 4, 4, 4, 1, 4, 1),
            CompatHelper.packFlags(4, 2, 0, 0, 0, 0, 0, 0)};
    public static final int[] charLengths = new int[]{0, 0, 0, 0, 0, 0};

    /**
     * Nothing here ties these parameters to the static arrays above: the caller picks the tables,
     * the class factor and the name that reach BlockTableBase.
     */
    public HzStateModel(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(classTable, classFactor, stateTable, charLenTable, name);
    }
}
