package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The done key of a text field; kind 17, the user agent field: the agent is stored.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final UserAgentDialogFragment dialog;
    public final int kind;

    public EditorActionListener(UserAgentDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        dialog.saveUserAgent();
        return true;
    }
}
