/*
 * Binds a saved-state provider registration to a lifecycle. attach runs at most once per
 * attachment: it observes the lifecycle and registers the holder's provider under key. On
 * ON_DESTROY the flag is cleared and the observer removed, so attach can run again.
 */
package unnamed;

public final class LifecycleAttacher implements LifecycleStateObserver, AutoCloseable {
    public boolean attached;
    public final String key;
    public final MapHolder holder;

    public LifecycleAttacher(String key, MapHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    public final void attach(BookmarkStore owner, Context2 lifecycleOwner) {
        if (!this.attached) {
            this.attached = true;
            lifecycleOwner.addObserver(this);
            owner.registerProvider(this.key, (BundleSaver) this.holder.store.provider);
            return;
        }
        // A second attach while still attached only logs this warning and registers nothing.
        Logger2.warn("Already attached to lifecycleOwner");
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        // Every other lifecycle event is ignored.
        if (event != LifecycleEvent.ON_DESTROY) {
            return;
        }
        this.attached = false;
        source.getLifecycle().removeObserver(this);
    }
}
