package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Closing a dialog shown over the remote-trust page (kind 1: the setup QR code) gives the page's
 * state back the dialog it held before, so its checks follow the page again.
 */
public final class StateDismissListener implements DialogInterface.OnDismissListener {
    public final ConfigState state;
    public final Dialog dialog;
    public final Dialog previous;
    public final int kind;

    public StateDismissListener(ConfigState state, Dialog dialog, int kind) {
        this.state = state;
        this.dialog = dialog;
        this.previous = state.dialog;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (state.dialog == dialog) state.dialog = previous;
    }
}
