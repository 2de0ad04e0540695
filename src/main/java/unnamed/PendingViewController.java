package unnamed;

import java.util.ArrayList;

/**
 * Fragment view changes waiting to run (pendingItems) and running (runningItems).
 */
public final class PendingViewController {
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList runningItems = new ArrayList();
}
