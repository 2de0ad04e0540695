package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The done key of a text field; kind 17, the user agent field: the agent is stored. Kind 13, the
 * alias field of the add-device dialog: its next or done key moves on to the bind code.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final UserAgentDialogFragment dialog;
    public final AudioRouteListener binding;
    public final int kind;

    public EditorActionListener(UserAgentDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.binding = null;
        this.kind = kind;
    }

    public EditorActionListener(AudioRouteListener binding, int kind) {
        this.dialog = null;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 13) {
            if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) return false;
            ((View) binding.k).requestFocus();
            return true;
        }
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        dialog.saveUserAgent();
        return true;
    }
}
