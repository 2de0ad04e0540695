/*
 * Ties a RegistryListener to the ListenerRegistry holding it, so closing the registration removes
 * it from the owner's registrations.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ClosableRegistration implements AutoCloseable {
    public final AtomicBoolean closed;
    public final RegistryListener listener;
    public final ListenerRegistry owner;

    public ClosableRegistration(ListenerRegistry owner, RegistryListener listener) {
        this.owner = owner;
        this.listener = listener;
        this.closed = new AtomicBoolean();
    }

    @Override
    public final void close() {
        // compareAndSet lets only the first close remove the entry; repeated or racing calls do
        // nothing.
        if (this.closed.compareAndSet(false, true)) {
            this.owner.registrations.remove(this);
        }
    }
}
