package unnamed;

/**
 * The type of the items an ItemHandler may accept.
 */
public interface ItemType {
}
