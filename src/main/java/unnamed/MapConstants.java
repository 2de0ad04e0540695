package unnamed;

/**
 * Shared map values.
 */
public final class MapConstants {
    // Holds no entries; nothing adds to it.
    public static final LinkedMapBase EMPTY = new LinkedMapBase() {
    };
}
