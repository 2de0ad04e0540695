package unnamed;

import android.content.DialogInterface;

/**
 * Runs when a dialog is cancelled; kind picks the work. 0: a lab command's output dialog was
 * cancelled, so the tool's screen is rebuilt to show its state.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((LabDialogHelper) target).refresh();
    }
}
