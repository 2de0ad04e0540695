/*
 * When the dialog is shown, hands the owning activity and the stored dialog to
 * ConfigUtils.onDialogShown; the DialogInterface passed in is not used.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final BaseActivity owner;
    public final CustomDialog callback;

    public DialogShowListener(BaseActivity baseActivity, CustomDialog customDialog, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
        this.callback = customDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int kind = this.kind;
        CustomDialog customDialog = this.callback;
        // Both branches make the same call, so kind does not change what happens.
        switch (kind) {
            case 0:
                ConfigUtils.onDialogShown(this.owner, customDialog);
                break;
            default:
                ConfigUtils.onDialogShown(this.owner, customDialog);
                break;
        }
    }
}
