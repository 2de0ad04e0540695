package unnamed;

import java.util.Comparator;

/**
 * A chain of comparisons. Each with step compares one pair unless an earlier step already decided;
 * getDepth gives the result so far (negative, 0 or positive).
 */
public abstract class Comparison {
    public abstract int getDepth();

    public abstract Comparison withRange(int start, int end);

    public abstract Comparison withBounds(RangeBound startBound, RangeBound endBound);

    public abstract Comparison withComparator(Object from, Object to, Comparator comparator);

    public abstract Comparison withFlags(boolean autoAdvance, boolean reverse);

    public abstract Comparison withOptions(boolean shadowAppleCandidates, boolean shadowNonAppleInvisible);
}
