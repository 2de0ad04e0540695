package unnamed;

/**
 * A row of a LUT list: the LUT it offers (null for the original picture), its library entry, and
 * whether it is the one in use.
 */
public final class FocusArgument {
    public final LutItem lut;
    public final LutEntry entry;
    public boolean selected;

    public FocusArgument(LutItem lut, LutEntry entry, boolean selected) {
        this.lut = lut;
        this.entry = entry;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return selected;
    }

    public LutItem value() {
        return lut;
    }
}
