/*
 * Handler that takes an item and says whether it accepts an ItemType.
 */
package unnamed;

public interface ItemHandler {
    void handle(Object item);

    boolean accepts(ItemType type);
}
