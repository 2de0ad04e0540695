package unnamed;

import android.view.View;

/**
 * Gives the view for an adapter position, reusing a recycled one where it can.
 */
public interface ViewInfo {
    View viewAt(int position);
}
