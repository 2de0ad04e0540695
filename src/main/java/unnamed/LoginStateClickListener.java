package unnamed;

import android.view.View;

/**
 * Buttons of the login state dialog: 0 reset drops the stored state, 1 manage opens the path
 * picker, 2 negative closes the dialog, 3 positive starts or finishes recording.
 */
public final class LoginStateClickListener implements View.OnClickListener {
    public final LoginStateDialog dialog;
    public final int kind;

    public LoginStateClickListener(LoginStateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                FileStorage.clear();
                dialog.refreshState();
                return;
            case 1: {
                // The picker shows the state again once it closes.
                PathSelectorDialog picker = new PathSelectorDialog();
                picker.callback = dialog::refreshState;
                picker.show(dialog.getParentFragmentManager(), null);
                return;
            }
            case 2:
                dialog.dismiss();
                return;
            default:
                // Recording stops when it runs and starts otherwise; a started recording closes the
                // dialog so the sign-in can be done.
                Prefs.putBoolean(!dialog.loggedIn, "login_state_recording");
                if (dialog.loggedIn) {
                    dialog.refreshState();
                } else {
                    dialog.dismiss();
                }
        }
    }
}
