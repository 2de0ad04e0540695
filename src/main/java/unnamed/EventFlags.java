package unnamed;

import android.util.SparseBooleanArray;

/**
 * A set of event flags (ints), and the three outcome flags of an update step (failure, warning,
 * critical).
 */
public final class EventFlags {
    public final SparseBooleanArray flags;
    public boolean failure;
    public boolean warning;
    public boolean critical;

    public EventFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
