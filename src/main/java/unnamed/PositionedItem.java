package unnamed;

/**
 * An item placed by its position, lowest first (SortComparator's default kind).
 */
public class PositionedItem {
    public int position;
}
