/*
 * Pairs a listener config and an executor with a weakly held listener, so this holder does not
 * keep the listener from being garbage collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakListenerHolder {
    public final ListenerConfig config;
    public final Executor executor;
    public final WeakReference listenerRef;

    public WeakListenerHolder(ListenerConfig config, CallbackTarget listener, Executor executor) {
        this.config = config;
        this.listenerRef = new WeakReference(listener);
        this.executor = executor;
    }
}
