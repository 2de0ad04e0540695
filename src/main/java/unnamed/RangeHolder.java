package unnamed;

/**
 * A range from start to end that a RangeVisitor is shown together with a value.
 */
public final class RangeHolder {
    public final int start;
    public final int end;

    public RangeHolder(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
