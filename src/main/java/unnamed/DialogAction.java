package unnamed;

/**
 * Runs when a background job of a screen ends: closes the progress dialog the job reported to.
 */
public final class DialogAction implements Runnable {
    public final Object owner;
    public final DownloadProgressDialog dialog;
    public final int kind;

    public DialogAction(Object owner, DownloadProgressDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A dialog already gone from its manager is left alone.
        if (dialog.isAdded()) dialog.dismissAllowingStateLoss();
    }
}
