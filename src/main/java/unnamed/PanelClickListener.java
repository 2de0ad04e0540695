/*
 * Click handler for the APK push method dialog, one instance per button: action 0 pushes with
 * true, action 1 with false, and any other action dismisses the dialog through
 * dismissInternal(false, false).
 */
package unnamed;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final int action;
    public final ApkPushMethodDialog panel;

    public PanelClickListener(ApkPushMethodDialog dialog, int i) {
        this.action = i;
        this.panel = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ApkPushMethodDialog apkPushMethodDialog = this.panel;
        switch (i) {
            case 0:
                apkPushMethodDialog.pushToDevice(true);
                return;
            case 1:
                apkPushMethodDialog.pushToDevice(false);
                return;
            default:
                apkPushMethodDialog.dismissInternal(false, false);
                return;
        }
    }
}
