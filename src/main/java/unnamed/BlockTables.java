/*
 * Holds three fixed integer tables alongside a BlockTableBase, whose constructor arguments pass
 * through unchanged. Each element of the first two tables is one CompatHelper.packFlags call over
 * eight small integers, so those tables stay short.
 */
package unnamed;

public final class BlockTables extends BlockTableBase {
    /**
     * 32 packed elements built from 256 inputs, each between 0 and 4. Most rows repeat one value
     * eight times. The few that mix values differ position by position, such as the last row,
     * which ends in three zeros. Reordering rows, or the arguments inside a row, changes the
     * resulting ints.
     */
    public static final int[] blockCounts = new int[]{CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 0, 0), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 0, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 1, 1, 1, 1), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 1), CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3), CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3), CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3), CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 2, 2, 2, 2, 2, 2), CompatHelper.packFlags(3, 3, 3, 3, 3, 3, 3, 3), CompatHelper.packFlags(3, 3, 3, 3, 3, 4, 4, 4), CompatHelper.packFlags(4, 4, 4, 4, 4, 4, 4, 4), CompatHelper.packFlags(4, 4, 4, 4, 4, 0, 0, 0)};
    /**
     * Three packed elements built from 24 inputs ranging from 0 to 3.
     */
    public static final int[] blockModes = new int[]{CompatHelper.packFlags(1, 0, 0, 3, 1, 1, 1, 1), CompatHelper.packFlags(1, 1, 1, 1, 2, 2, 2, 2), CompatHelper.packFlags(2, 2, 1, 1, 0, 0, 0, 0)};
    /**
     * Six plain ints from 0 to 2; unlike the tables above, they are not passed through packFlags.
     */
    public static final int[] blockOffsets = new int[]{0, 1, 1, 2, 0, 0};

    /**
     * Every argument goes straight to BlockTableBase; the static tables are not touched here.
     */
    public BlockTables(CompatHelper helper, int n, CompatHelper otherHelper, int[] table, String name) {
        super(helper, n, otherHelper, table, name);
    }
}
