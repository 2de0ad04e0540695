package unnamed;

/**
 * An item ranked by a score; higher scores sort first (SortComparator kind 1).
 */
public interface ScoredItem {
    int getScore();
}
