package unnamed;

/**
 * Attribute sets read with obtainStyledAttributes. Each array lists its attributes in the order
 * the readers index them.
 */
public final class Attrs {
    /** 0 shape appearance style, 1 shape appearance overlay style. */
    public static final int[] SHAPE_STYLE = {R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay};

    /**
     * 0 corner family, 1 to 4 the families of bottom-left, bottom-right, top-left and top-right,
     * 5 corner size, 6 to 9 the sizes in the same corner order.
     */
    public static final int[] SHAPE_APPEARANCE = {
            R.attr.cornerFamily,
            R.attr.cornerFamilyBottomLeft,
            R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft,
            R.attr.cornerFamilyTopRight,
            R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft,
            R.attr.cornerSizeBottomRight,
            R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight};

    /** 0 button tint, 1 ripple colour, 2 use Material theme colours. */
    public static final int[] materialRadioButton = {
            R.attr.buttonTint, R.attr.rippleColor, R.attr.useMaterialThemeColors};
}
