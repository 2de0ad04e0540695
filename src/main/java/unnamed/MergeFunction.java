package unnamed;

import java.util.function.BinaryOperator;

/**
 * Joins two partial results of a parallel collect: kind 0 range set builders, 1 list collectors,
 * 2 set collectors. Any other kind merges two values for one map key and keeps the later one.
 */
public final class MergeFunction implements BinaryOperator {
    public final int kind;

    public MergeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 0:
                ((RangeSetBuilder) first).ranges.addAll(((RangeSetBuilder) second).ranges);
                return first;
            case 1:
                return ((ItemCollector) first).combine((ItemCollector) second);
            case 2:
                return ((EntryCollector) first).combine((EntryCollector) second);
            default:
                return second;
        }
    }
}
