/*
 * Wraps one dispatch of a LifecycleEvent through a Context2, so repeated runs deliver it at most
 * once.
 */
package unnamed;

public final class RunOnceRunnable implements Runnable {
    public final Context2 dispatcher;
    public final LifecycleEvent callback;
    public boolean done;

    public RunOnceRunnable(Context2 dispatcher, LifecycleEvent callback) {
        this.callback = callback;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        if (done) return;
        dispatcher.dispatch(callback);
        // The flag is set only after dispatch returns, so if dispatch throws, a later run tries
        // again.
        done = true;
    }
}
