/*
 * Holds the fixed tables of an ISO-2022-CN state model and hands the tables it is given on to
 * BlockTableBase. The three static arrays are built once, when the class loads. The constructor
 * takes its tables as parameters and does not read these fields, so building a model needs the
 * tables wrapped and passed in by the caller, together with the class factor and the name.
 */
package unnamed;

/** State machine model for ISO-2022-CN escape sequences. */
public final class Iso2022CnStateModel extends BlockTableBase {
    /**
     * Class table: 32 entries, each packed by CompatHelper.packFlags from eight values, 256 values
     * in all. The values used run from 0 to 4. The last 16 entries hold nothing but 2.
     */
    public static final int[] classTable = new int[]{
            CompatHelper.packFlags(2, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 1, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 3, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 0, 0, 4, 0, 0, 0, 0),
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
     * State table: eight packed entries of eight values each, 64 values in all, with values
     * running from 0 to 6.
     */
    public static final int[] stateTable = new int[]{
            CompatHelper.packFlags(0, 3, 1, 0, 0, 0, 0, 0),
            CompatHelper.packFlags(0, 1, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 2, 2, 2, 2, 2, 2),
            CompatHelper.packFlags(2, 2, 2, 1, 1, 1, 4, 1),
            CompatHelper.packFlags(1, 1, 1, 2, 1, 1, 1, 1),
            CompatHelper.packFlags(5, 6, 1, 1, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 2, 1, 1, 1, 1),
            CompatHelper.packFlags(1, 1, 1, 1, 1, 2, 1, 0)};
    /**
     * Nine character lengths, and every one of them is 0.
     */
    public static final int[] charLengths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Passes all five arguments unchanged to BlockTableBase and sets nothing of its own.
     */
    public Iso2022CnStateModel(CompatHelper classTable, int classFactor, CompatHelper stateTable, int[] charLenTable, String name) {
        super(classTable, classFactor, stateTable, charLenTable, name);
    }
}
