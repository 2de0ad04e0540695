package unnamed;

import android.view.KeyEvent;

/**
 * Window-level handler for key events, panels and the back gesture.
 */
public interface BackAction {
    /** Returns true when the key event was consumed. */
    boolean handleKeyEvent(KeyEvent event);

    /** The panel with the given feature id. */
    Object getPanel(int featureId);

    void closePanel(Object panel, boolean doCallback);

    void onBackPressed();
}
