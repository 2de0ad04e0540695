/*
 * Delivers a LoadJob's outcome to one LoadRequest on the calling thread: kind 0 reports the job's
 * failure, and any other kind hands over its resource. Both branches check that the request is not
 * recycled, then lock the request before the job. The callback fires only if a CallbackEntry for
 * this request with AsfGuids.directExecutor is still in the job's list. Afterwards the job's
 * pending count is decremented whether or not the callback ran.
 */
package unnamed;

public final class GuardedActionTask implements Runnable {
    public final int kind;
    public final LoadJob owner;
    public final LoadRequest target;

    public GuardedActionTask(LoadJob owner, LoadRequest target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LoadRequest request = this.target;
                // Checked before any lock is taken, so a recycled request fails without touching
                // the job.
                request.stateGuard.throwIfRecycled();
                synchronized (request.lock) {
                    synchronized (this.owner) {
                        CallbackList callbacks = this.owner.callbacks;
                        // Depends on CallbackEntry equality; a request removed from the list in
                        // the meantime is skipped, but the pending count still drops.
                        if (callbacks.entries.contains(new CallbackEntry(this.target, AsfGuids.directExecutor))) {
                            LoadJob job = this.owner;
                            LoadRequest callback = this.target;
                            try {
                                callback.onLoadFailed(job.failure, 5);
                            } catch (Throwable e) {
                                // A throwing callback is rethrown as CallbackError, which skips
                                // the decrement that follows.
                                throw new CallbackError(e);
                            }
                        }
                        this.owner.decrementPending();
                    }
                }
                return;
            }
            default: {
                LoadRequest request = this.target;
                request.stateGuard.throwIfRecycled();
                synchronized (request.lock) {
                    synchronized (this.owner) {
                        CallbackList callbacks = this.owner.callbacks;
                        if (callbacks.entries.contains(new CallbackEntry(this.target, AsfGuids.directExecutor))) {
                            // The resource's acquire is called before it is handed to the
                            // callback, and the request is then removed from the job's list; the
                            // failure branch removes nothing.
                            this.owner.resource.acquire();
                            LoadJob job = this.owner;
                            LoadRequest callback = this.target;
                            try {
                                callback.onResourceReady(job.resource, job.dataSource);
                            } catch (Throwable e) {
                                throw new CallbackError(e);
                            }
                            this.owner.removeCallback(this.target);
                        }
                        this.owner.decrementPending();
                    }
                }
                return;
            }
        }
    }
}
