/*
 * A Comparison whose depth is fixed at construction and whose with… overrides each return this
 * same instance unchanged, so range, bound, comparator, flag and option settings have no effect.
 */
package unnamed;

import java.util.Comparator;

public final class FixedDepth extends Comparison {

    public final int depth;

    public FixedDepth(int depth)
    {
        this.depth = depth;
    }

    @Override
    public int getDepth()
    {
        return this.depth;
    }

    /**
     * Callers that chain these calls get the fixed instance back, not a copy.
     */
    @Override
    public Comparison withRange(int start, int end)
    {
        return this;
    }

    @Override
    public Comparison withBounds(RangeBound startBound, RangeBound endBound)
    {
        return this;
    }

    @Override
    public Comparison withComparator(Object from, Object to, Comparator comparator)
    {
        return this;
    }

    @Override
    public Comparison withFlags(boolean autoAdvance, boolean reverse)
    {
        return this;
    }

    @Override
    public Comparison withOptions(boolean shadowAppleCandidates, boolean shadowNonAppleInvisible) {
        return this;
    }
}
