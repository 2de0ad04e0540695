package unnamed;

/** The format of an item a key is made for. */
public class ItemFormat {
}
