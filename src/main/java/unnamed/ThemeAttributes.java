/*
 * Holds one shared static array of twelve integer attribute ids.
 */
package unnamed;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969351, 2130969767, 2130969870, 2130969886};
}
