package unnamed;

/**
 * One chosen login state path as checked against storage: pending while it is still waiting to be
 * captured.
 */
public final class PendingItem {
    public final boolean pending;

    public PendingItem(boolean pending) {
        this.pending = pending;
    }
}
