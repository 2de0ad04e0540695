package unnamed;

import android.view.ViewGroup;

/**
 * ViewGroup helpers.
 */
public final class hq {
    /** Stops (true) or resumes (false) layout passes of the group. */
    public static void B0(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
