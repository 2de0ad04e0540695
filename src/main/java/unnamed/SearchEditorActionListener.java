/*
 * Handles the editor action of a VideoActivity text input, with the behavior set by the
 * constructor's argument order. (activity, dialog, input) sets mode 0, which submits a search on
 * the search action. (activity, input, dialog) sets mode 1, which on the done action shows the
 * text, confirms the input and closes dialogs. Only the matching action returns true.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final VideoActivity activity;
    public final TextInputEditText input;
    public final InputDialog dialog;

    public SearchEditorActionListener(VideoActivity activity, InputDialog dialog, TextInputEditText input) {
        this.mode = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    public SearchEditorActionListener(VideoActivity activity, TextInputEditText input, InputDialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int mode = this.mode;
        InputDialog dialog = this.dialog;
        TextInputEditText input = this.input;
        VideoActivity activity = this.activity;
        switch (mode) {
            case 0:
                // 3: search action
                if (actionId != 3) {
                    // Returning false lets the editor handle every other action as usual.
                    return false;
                }
                activity.submitSearch(dialog, input);
                return true;
            default:
                // 6: done action
                if (actionId != 6) {
                    return false;
                }
                // A null text shows an empty toast; otherwise TextUtil.read supplies the text.
                ToastUtil.show(input.getText() == null ? "" : TextUtil.read(input));
                activity.onInputConfirmed();
                dialog.dismiss();
                // The activity may also have its own dialog open; only when it does is that dialog
                // closed and the activity refreshed.
                BaseDialog baseAlertDialog = activity.dialog;
                if (baseAlertDialog != null) {
                    baseAlertDialog.dismiss();
                    activity.refresh(0, "", false);
                }
                return true;
        }
    }
}
