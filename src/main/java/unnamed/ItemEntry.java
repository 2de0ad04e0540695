package unnamed;

/**
 * One entry of a stored item map, as Gson reads it (see ItemMapTypeToken).
 */
public final class ItemEntry {
}
