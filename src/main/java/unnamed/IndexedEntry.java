package unnamed;

/**
 * An entry placed by its index, lowest first (SortComparator kind 4).
 */
public class IndexedEntry {
    public int index;
}
