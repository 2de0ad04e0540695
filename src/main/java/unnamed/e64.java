package unnamed;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

/**
 * Makes an activity report its lifecycle events to the process lifecycle.
 */
public final class e64 {
    public static void b(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
