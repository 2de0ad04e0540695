package unnamed;

/**
 * A listener held weakly by a WeakListenerHolder.
 */
public interface CallbackTarget {
}
