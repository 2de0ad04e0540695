/*
 * Try-with-resources guard whose first close, when counted, returns one pending slot in the
 * owner's RenderStore under the store's lock; later closes do nothing, and the count never drops
 * below zero.
 */
package unnamed;

public final class ReleaseGuard implements AutoCloseable {
    public final RenderCore owner;
    public final boolean counted;
    public boolean closed;

    public ReleaseGuard(RenderCore owner, boolean counted) {
        this.owner = owner;
        this.counted = counted;
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        if (counted) {
            RenderStore renderStore = this.owner.store;
            synchronized (renderStore) {
                if (renderStore.pendingCount > 0) {
                    renderStore.pendingCount--;
                }
            }
        }
    }
}
