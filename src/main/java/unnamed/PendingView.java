package unnamed;

/**
 * A view change waiting to be applied: the page whose view takes the visibility targetState, or
 * the list row (holder at position) to update. Cancelled changes are left undone.
 */
public final class PendingView {
    public ClientContext fragment;
    public int targetState;
    public RecyclerHolder holder;
    public int position;
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
