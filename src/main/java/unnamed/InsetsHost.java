package unnamed;

import java.util.ArrayList;

/**
 * Holds the watchers that window insets animations are reported to.
 */
public final class InsetsHost {
    public final ArrayList watchers = new ArrayList();
}
