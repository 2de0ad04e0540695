package unnamed;

import java.util.List;

/** An unchangeable set of ranges, sorted and with no two of them overlapping. */
public final class FrozenRangeSet {
    public static final FrozenRangeSet EMPTY = new FrozenRangeSet(ErrorType.EMPTY);
    public static final FrozenRangeSet ALL = new FrozenRangeSet(ArrayHelper.single(IntRange.ALL));

    public final List ranges;

    public FrozenRangeSet(List ranges) {
        this.ranges = ranges;
    }
}
