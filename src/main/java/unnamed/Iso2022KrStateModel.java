/*
 * Holds the fixed tables of an ISO-2022-KR state model and hands the tables it is given on to
 * BlockTableBase. The arrays are built once, when the class loads. The constructor does not use
 * them, only the tables passed to it.
 */
package unnamed;

/** State machine model for ISO-2022-KR escape sequences. */
public final class Iso2022KrStateModel extends BlockTableBase {
    /**
     * Class table: 32 entries of eight packed values, 256 in all. The values used run from 0 to 5,
     * and the last 16 entries hold only 2.
     */
    public static final int[] classTable = new int[]{
            CompatHelper.packFlags(2, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 1, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 3, 0, 0, 0),
            CompatHelper.packFlags(0, 4, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 5, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2)};
    /**
     * State table: five packed entries of eight values each, 40 values in all, ranging from 0 to
     * 5. It is the shortest of the three ISO-2022 state tables.
     */
    public static final int[] stateTable = new int[]{
            CompatHelper.packFlags(0, 3, 1, 0, 0, 0, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 1, 1, 1, 4, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 5, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 2, 0, 0, 0, 0)};
    /**
     * Six character lengths, all 0, matching the six distinct values 0 to 5 used in classTable.
     */
    public static final int[] charLengths = new int[]{0, 0, 0, 0, 0, 0};

    /**
     * Forwards every argument unchanged to BlockTableBase.
     */
    public Iso2022KrStateModel(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(classTable, classFactor, stateTable, charLenTable, name);
    }
}
