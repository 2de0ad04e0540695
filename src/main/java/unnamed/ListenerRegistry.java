package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the registrations of listeners; a registration removes itself when it is closed.
 */
public final class ListenerRegistry {
    public final Set<ClosableRegistration> registrations = ConcurrentHashMap.newKeySet();
    // The listeners told of the processor's events (DeferredAction2 kind 18).
    public final Core core = new Core();

    public static final class Core {
        public final CopyOnWriteArraySet<ListenerEntry> listeners = new CopyOnWriteArraySet<>();
    }
}
