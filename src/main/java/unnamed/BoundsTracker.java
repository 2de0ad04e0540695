/*
 * Keeps low and high bounds from update, stored crosswise while reversed is set.
 */
package unnamed;

// Holds a pair of bounds that are swapped when reversed.
public final class BoundsTracker {
    public int high;
    public int low;
    public int newHigh;
    public int newLow;
    public int prevHigh;
    public int prevLow;
    public boolean reversed;
    public boolean updated;

    public final void update(int l, int h) {
        this.newLow = l;
        this.newHigh = h;
        this.updated = true;
        // Integer.MIN_VALUE means keep the current bound: while reversed, update(5, 20) gives low
        // 20 and high 5, and when not reversed, update(MIN_VALUE, 7) changes only high.
        if (this.reversed) {
            if (h != Integer.MIN_VALUE) {
                this.low = h;
            }
            if (l != Integer.MIN_VALUE) {
                this.high = l;
                return;
            }
            return;
        }
        if (l != Integer.MIN_VALUE) {
            this.low = l;
        }
        if (h != Integer.MIN_VALUE) {
            this.high = h;
        }
    }
}
