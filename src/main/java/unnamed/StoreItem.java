package unnamed;

/**
 * An item handed to a store to be saved; a saver locks on it while it changes.
 */
public interface StoreItem {
}
