package unnamed;

/**
 * A holder of an item with a long value; MultiComparator kind 21 orders holders by that value.
 */
public class Wrapper {
    public final Item item;

    public Wrapper(Item item) {
        this.item = item;
    }

    public static class Item {
        public long value;
    }
}
