/*
 * Decides whether a key event or IME action counts as a submit. If it does, target is cast to the
 * dialog or fragment that kind selects and its submit method is called. The action is then
 * reported as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The keyboard's action key (done, go, search or enter) submits the field's dialog; kind picks
 * the dialog: 6 push agent, 8 mpv config import, 11 push play, 12 quick search, 15 search page,
 * 16 site filter.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event is null for plain IME actions; only ACTION_DOWN counts, so the matching key-up of
        // one Enter press does not submit a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        boolean action = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND;
        // Returning false leaves other actions, such as next, to the view's default handling.
        if (!action && !enter) return false;
        switch (kind) {
            case 6:
                ((PushAgentDialog) target).submitPushAgent();
                return true;
            case 8:
                ((MpvConfigCreateDialog) target).importUrl();
                return true;
            case 11:
                ((PushPlayDialog) target).submitPush();
                return true;
            case 12:
                ((QuickSearchDialog) target).performSearch();
                return true;
            case 15:
                ((SearchFragment) target).search();
                return true;
            // Every kind not listed above, 16 included, lands here, so target must be a
            // SiteGroupDialog and view a TextInputEditText or the casts throw. The keyboard is
            // hidden before the keyword is applied.
            default:
                PatternHolder.hideKeyboard((TextInputEditText) view);
                ((SiteGroupDialog) target).applyKeyword();
                return true;
        }
    }
}
