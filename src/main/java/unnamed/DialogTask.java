/*
 * Runnable that holds a VideoActivity, an InputDialog and its text field, where the constructor
 * overload fixes the action. The first overload sets mode 0 and hands the dialog and field to
 * submitInput. The second sets mode 1, shows the entered text, hides input and closes the dialogs.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogTask implements Runnable {
    public final int mode;
    public final VideoActivity activity;
    public final TextInputEditText editText;
    public final InputDialog dialog;

    public DialogTask(VideoActivity videoActivity, InputDialog inputDialog, TextInputEditText textInputEditText) {
        this.mode = 0;
        this.activity = videoActivity;
        this.dialog = inputDialog;
        this.editText = textInputEditText;
    }

    @Override
    public final void run() {
        int i = this.mode;
        InputDialog inputDialog = this.dialog;
        TextInputEditText textInputEditText = this.editText;
        VideoActivity videoActivity = this.activity;
        switch (i) {
            case 0:
                videoActivity.submitInput(inputDialog, textInputEditText);
                return;
            // A null text shows an empty message; the activity's own dialog is dismissed and
            // refreshDialog reset only when that dialog is present.
            default:
                ToastUtil.show(textInputEditText.getText() == null ? "" : TextUtil.getText(textInputEditText));
                videoActivity.hideInput();
                inputDialog.dismiss();
                BaseDialog baseDialog = videoActivity.dialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                    videoActivity.refreshDialog(0, "", false);
                    return;
                }
                return;
        }
    }

    /**
     * Passing the field before the dialog is what selects mode 1.
     */
    public DialogTask(VideoActivity videoActivity, TextInputEditText textInputEditText, InputDialog inputDialog) {
        this.mode = 1;
        this.activity = videoActivity;
        this.editText = textInputEditText;
        this.dialog = inputDialog;
    }
}
