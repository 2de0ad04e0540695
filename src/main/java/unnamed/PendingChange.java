package unnamed;

/**
 * A queued change: the old holder's view fades out from its place while the new holder's view
 * fades in at (toX, toY). Either holder may be null.
 */
public final class PendingChange {
    public RecyclerHolder holder;
    public RecyclerHolder newHolder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public PendingChange(RecyclerHolder holder, RecyclerHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
