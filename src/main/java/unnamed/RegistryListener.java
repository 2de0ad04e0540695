package unnamed;

/**
 * A listener that can be registered with a ListenerRegistry.
 */
public interface RegistryListener {
}
