package unnamed;

import android.view.View;

/**
 * Work an accessibility action runs on a view; returns true when the action was performed.
 */
public interface ViewCommand {
    boolean execute(View view);
}
