package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the registrations of listeners; a registration removes itself when it is closed.
 */
public final class ListenerRegistry {
    public final Set<ClosableRegistration> registrations = ConcurrentHashMap.newKeySet();
}
