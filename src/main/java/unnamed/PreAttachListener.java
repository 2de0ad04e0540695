package unnamed;

/**
 * Runs once just before a fragment is attached to its host.
 */
public abstract class PreAttachListener {
    public abstract void restore();
}
