package unnamed;

/**
 * A listed item with a name and a detail line, ranked by weight (MultiComparator kind 25) or by
 * priority (kind 26).
 */
public class SortableItem {
    public int weight;
    public int priority;
    public String name;
    public String detail;
}
