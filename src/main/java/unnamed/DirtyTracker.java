package unnamed;

/**
 * Marks that cached drawing state must be rebuilt before the next draw.
 */
public class DirtyTracker {
    public boolean dirty;
}
