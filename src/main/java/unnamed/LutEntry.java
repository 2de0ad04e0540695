package unnamed;

/**
 * A LUT's entry in the library; id keys it in the favorites.
 */
public final class LutEntry {
    public final String id;

    public LutEntry(String id) {
        this.id = id;
    }
}
