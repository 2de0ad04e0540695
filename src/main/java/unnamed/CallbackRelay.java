package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the current view-model provider of a holder: each holder that arrives (store and factory)
 * replaces it, built with the relay's creation extras.
 */
public final class CallbackRelay {
    public final AtomicReference current = new AtomicReference();
    public final CreationExtras extras;

    public CallbackRelay(CreationExtras extras) {
        this.extras = extras;
    }

    // Kind 0: the provider over the holder's store and factory.
    public ViewModelProvider wrap(CallbackHolder holder, CreationExtras extras, int kind) {
        return new ViewModelProvider(holder.store, holder.factory, extras);
    }
}
