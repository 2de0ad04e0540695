package unnamed;

/**
 * The caller a registry call works for; it is handed on with the item registered.
 */
public interface DelegateTarget {
}
