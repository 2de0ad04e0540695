package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * One running load and the requests waiting for it. The outcome is failure, or resource with the
 * source it came from; pending counts deliveries still running, and the resource is let go when
 * the last one ends.
 */
public final class LoadJob {
    public final CallbackList callbacks = new CallbackList();
    public Throwable failure;
    public ActiveResource resource;
    public DataSource dataSource;
    public int pending;

    public synchronized void decrementPending() {
        if (pending > 0 && --pending == 0 && resource != null) {
            resource.release();
        }
    }

    public synchronized void removeCallback(LoadRequest request) {
        callbacks.entries.remove(new CallbackEntry(request, AsfGuids.directExecutor));
    }
}
