package unnamed;

/**
 * An item of a staggered grid that spans all columns: its adapter position, the direction of the
 * gap next to it, whether a gap follows it, and the gap size of each column.
 */
public final class SpanGapItem {
    public int position;
    public int gapDirection;
    public boolean hasGapAfter;
    public int[] gaps;
}
