package unnamed;

import com.google.common.collect.Ordering;

/**
 * Comparator base (Guava's Ordering); a() gives the reversed order.
 */
public abstract class ge3 extends Ordering {
    public final int kind;

    public ge3(int kind) {
        this.kind = kind;
    }

    /** The reverse of this order. */
    public ge3 a() {
        return new ReverseComparator(this);
    }
}
