package unnamed;

import android.view.View;

/**
 * Handles the {@link InsetsCompat} applied to a view and returns the insets to use.
 */
public interface InsetsListener {

    /**
     * Implementations return the insets to use, given the view and the insets it received.
     */
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
