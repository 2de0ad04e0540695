package unnamed;

import java.util.Comparator;

/** Orders comparable values by their natural order. */
public final class NaturalComparator implements Comparator {
    public static final NaturalComparator INSTANCE = new NaturalComparator();

    @Override
    public int compare(Object left, Object right) {
        return ((Comparable) left).compareTo(right);
    }
}
