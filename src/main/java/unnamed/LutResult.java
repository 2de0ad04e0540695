package unnamed;

/**
 * A LUT file imported into the LUT folder: its file name.
 */
public final class LutResult {
    public final String name;

    public LutResult(String name) {
        this.name = name;
    }
}
