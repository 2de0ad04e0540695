package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key in the config editor's fields (kind 0 the address, 1 the name)
 * saves the config.
 */
public final class ConfigEditorActionListener implements TextView.OnEditorActionListener {
    public final ConfigEditDialog dialog;
    public final int kind;

    public ConfigEditorActionListener(ConfigEditDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_NEXT) return false;
        dialog.saveConfig();
        return true;
    }
}
