package unnamed;

import android.text.TextWatcher;

/**
 * A text watcher for subclasses that only react after the text changed (and, where they need it,
 * while it changes): the step before a change does nothing.
 */
public abstract class TextWatcherBase implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
