/*
 * Comparator that orders elements opposite to a wrapped one by swapping the arguments of each
 * compare.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseComparator extends ge3 implements Serializable {
    public final ge3 forward;

    public ReverseComparator(ge3 forward) {
        super(0);
        this.forward = forward;
    }

    @Override
    public final ge3 a() { return this.forward; }

    @Override
    public final int compare(Object a, Object b) { return this.forward.compare(b, a); }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof ReverseComparator) {
            result = this.forward.equals((Object) ((ReverseComparator) o).forward);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() { return -this.forward.hashCode(); }

    @Override
    public final String toString() { return this.forward + ".reverse()"; }
}
