package unnamed;

/**
 * A pool of reusable objects that can be emptied.
 */
public abstract class BasePool {
    // Drops every pooled object.
    public abstract void clear();
}
