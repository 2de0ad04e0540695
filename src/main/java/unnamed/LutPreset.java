package unnamed;

/**
 * A colour LUT the user can pick: the file name in files/lut (key) and the name shown (label).
 */
public final class LutPreset {
    public final String key;
    public final String label;

    public LutPreset(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
