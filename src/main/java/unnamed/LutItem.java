package unnamed;

/**
 * A LUT that can be applied to the picture; label is its file name in the LUT folder, shown as the
 * row text.
 */
public final class LutItem {
    public final String label;

    public LutItem(String label) {
        this.label = label;
    }
}
