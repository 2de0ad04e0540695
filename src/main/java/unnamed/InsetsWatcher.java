package unnamed;

import java.util.ArrayList;

/**
 * Views that follow window insets animations, with the number of such animations now running.
 */
public final class InsetsWatcher {
    public final ArrayList views = new ArrayList();
    public int runningCount;
}
