package unnamed;

import java.io.Serializable;

/**
 * One end of a range. BELOW_ALL lies below every value and ABOVE_ALL above every value.
 */
public abstract class RangeBound implements Serializable {

    public static final RangeBound BELOW_ALL = new RangeBound(-1) {
        @Override
        public boolean isBelow(Comparable value) {
            return true;
        }

        @Override
        public void appendLower(StringBuilder sb) {
            sb.append("(-\u221e");
        }

        @Override
        public void appendUpper(StringBuilder sb) {
            throw new AssertionError();
        }

        @Override
        public String toString() {
            return "-\u221e";
        }
    };

    public static final RangeBound ABOVE_ALL = new RangeBound(1) {
        @Override
        public boolean isBelow(Comparable value) {
            return false;
        }

        @Override
        public void appendLower(StringBuilder sb) {
            throw new AssertionError();
        }

        @Override
        public void appendUpper(StringBuilder sb) {
            sb.append("+\u221e)");
        }

        @Override
        public String toString() {
            return "+\u221e";
        }
    };

    /** -1 for the bound below all values, 1 for the bound above them. */
    public final int side;

    public RangeBound(int side) {
        this.side = side;
    }

    /** True when this bound lies below the value. */
    public abstract boolean isBelow(Comparable value);

    public abstract void appendLower(StringBuilder sb);

    public abstract void appendUpper(StringBuilder sb);

    /** Orders bounds: BELOW_ALL first, ABOVE_ALL last. */
    public int compareBound(RangeBound other) {
        return Integer.compare(this.side, other.side);
    }
}
