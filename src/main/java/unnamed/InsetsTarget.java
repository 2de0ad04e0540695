package unnamed;

import java.util.ArrayList;

// Views that follow the window insets together.
public final class InsetsTarget {
    public final ArrayList views = new ArrayList();
}
