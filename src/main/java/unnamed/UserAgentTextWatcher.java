package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the user agent field on one line: a header value cannot hold line breaks, so pasted ones
 * are taken out.
 */
public final class UserAgentTextWatcher implements TextWatcher {
    public final UserAgentDialogFragment dialog;
    public final int kind;

    public UserAgentTextWatcher(UserAgentDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        for (int i = text.length() - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '\n' || c == '\r') text.delete(i, i + 1);
        }
    }
}
