package unnamed;

/**
 * A queued move of one item's view from (fromX, fromY) to (toX, toY).
 */
public final class PendingMove {
    public final RecyclerHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public PendingMove(RecyclerHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
