package unnamed;

import java.util.Comparator;

/** Orders ranges by their lower bound, then by their upper bound. */
public final class RangeLexOrdering implements Comparator {
    public static final RangeLexOrdering INSTANCE = new RangeLexOrdering();

    @Override
    public int compare(Object first, Object second) {
        IntRange a = (IntRange) first;
        IntRange b = (IntRange) second;
        int lower = a.lowerBound.compareBound(b.lowerBound);
        return lower != 0 ? lower : a.upperBound.compareBound(b.upperBound);
    }
}
