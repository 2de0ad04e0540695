package unnamed;

/**
 * Checks where a child lies against its parent. flags holds four 3-bit groups (child start vs
 * parent start, child start vs parent end, child end vs parent start, child end vs parent end at
 * shifts 0, 4, 8 and 12), each a mask of 1 (greater), 2 (equal) and 4 (less); a group of 0 is not
 * checked.
 */
public class BoundsCheck {
    public final int kind;
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public BoundsCheck(int kind) {
        this.kind = kind;
    }

    private static int compare(int x, int y) {
        if (x > y) return 1;
        return x == y ? 2 : 4;
    }

    private boolean groupMatches(int shift, int x, int y) {
        int group = (flags >> shift) & 7;
        return group == 0 || (group & compare(x, y)) != 0;
    }

    /** Whether every checked group accepts the current bounds. */
    public boolean matches() {
        return groupMatches(0, childStart, parentStart)
                && groupMatches(4, childStart, parentEnd)
                && groupMatches(8, childEnd, parentStart)
                && groupMatches(12, childEnd, parentEnd);
    }
}
