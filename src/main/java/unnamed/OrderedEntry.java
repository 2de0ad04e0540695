package unnamed;

/**
 * An entry placed by its order number, lowest first (SortComparator kind 2).
 */
public class OrderedEntry {
    public int order;
}
