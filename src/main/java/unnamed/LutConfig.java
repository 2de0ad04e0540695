package unnamed;

/**
 * The summary of the colour LUT row: the LUT in use, and its strength when one is picked.
 */
public final class LutConfig {
    private LutConfig() {
    }

    public static String getSummary() {
        if (!LutSettings.hasSelection()) return LutSettings.currentName();
        return LutSettings.currentName() + " · " + LutSettings.strength() + "%";
    }
}
