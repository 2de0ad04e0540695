package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

/**
 * Takes a key event the window did not consume first; as a KeyEventDispatcher component it is
 * what KeyEventDispatcher hands the event to.
 */
public interface KeyEventHandler extends KeyEventDispatcher.Component {
    boolean handleKeyEvent(KeyEvent event);

    @Override
    default boolean superDispatchKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }
}
