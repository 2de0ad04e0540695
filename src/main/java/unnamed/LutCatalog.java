package unnamed;

import java.util.ArrayList;

/**
 * The shared list of LUT entries (null until one is loaded); LOCK guards changes to its order.
 */
public final class LutCatalog {
    public static final Object LOCK = new Object();
    public static ArrayList entries;

    private LutCatalog() {
    }
}
