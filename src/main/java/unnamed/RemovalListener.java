package unnamed;

/**
 * Told by a linked entry map just before an entry is unlinked, so an iterator can step past it.
 */
public abstract class RemovalListener {
    public abstract void onRemoved(LinkedEntry entry);
}
