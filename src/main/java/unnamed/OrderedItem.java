package unnamed;

/**
 * An item placed by its order number; items of the same order are placed by compareWith
 * (MultiComparator kind 3).
 */
public abstract class OrderedItem {
    public long order;

    public abstract int compareWith(OrderedItem other);
}
