package unnamed;

import java.util.ArrayList;

/**
 * The requests a load delivers to, each with its executor.
 */
public final class CallbackList {
    public final ArrayList<CallbackEntry> entries = new ArrayList<>(2);
}
