package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Runs when a remote-trust dialog shows; kind picks which. 1: the add-device dialog, whose
 * focused field gets the keyboard. 3: the remote-trust page, which shows the stored trust state.
 */
public final class DialogShowListener3 implements DialogInterface.OnShowListener {
    public final int kind;
    public final BaseActivity activity;
    public final Dialog dialog;
    public final Object state;

    public DialogShowListener3(BaseActivity activity, Dialog dialog, Object state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.state = state;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 1: {
                View focus = dialog.getCurrentFocus();
                if (focus instanceof TextInputEditText) PatternHolder.showKeyboard((TextInputEditText) focus);
                return;
            }
            default:
                ConfigUtils.apply(activity, (ConfigState) state);
        }
    }
}
