/*
 * Mutable rectangle held as edge coordinates with an orientation flag.
 */
package unnamed;

public final class SplitBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean vertical;

    public SplitBounds(int left, int top, int right, int bottom, boolean vertical) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.vertical = vertical;
    }

    /**
     * Leaves every edge at 0 and vertical false.
     */
    public SplitBounds() {
    }

    /**
     * Width is right minus left and height is bottom minus top, so bounds 0,0,30,10 give min(30,
     * 10) = 10.
     */
    public int minSide() {
        return Math.min(this.right - this.left, this.bottom - this.top);
    }

    public boolean canSplit(int minSize) {
        return minSize == 1 ? this.left - this.top > 1 : this.right - this.bottom > 1;
    }
}
