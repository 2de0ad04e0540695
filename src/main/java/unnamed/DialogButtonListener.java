package unnamed;

import android.content.DialogInterface;

/**
 * The buttons of the user agent dialog: kind 0 stores the agent, 1 closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final UserAgentDialogFragment dialog;
    public final int kind;

    public DialogButtonListener(UserAgentDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) dialog.saveUserAgent();
        else dialog.dismissInternal(false, false);
    }
}
