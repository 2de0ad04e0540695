/*
 * Turns a failure into text and shows it on the main thread: describe builds the text from an
 * exception, and run either writes it into a dialog's message view or, with no view, hands it to
 * Logger2.show.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

/**
 * Shows a failure on the main thread: in the message line of a progress dialog (which then can be
 * closed, with its progress parts hidden), or as a toast.
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final TextView messageView;
    public final TextView detailView;
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    public final String message;

    public FailureRunnable(TextView messageView, Exception error, AlertDialog dialog, int kind) {
        this(kind, messageView, describe(error), null, null, dialog);
    }

    /**
     * Kind is fixed at 2 here, and this is the only constructor that passes detail and progress
     * views, so only its dialogs get those views hidden in run.
     */
    public FailureRunnable(TextView messageView, String message, TextView detailView, ProgressBar progressBar, AlertDialog dialog) {
        this(2, messageView, message, detailView, progressBar, dialog);
    }

    public FailureRunnable(Exception error, int kind) {
        this(kind, null, describe(error), null, null, null);
    }

    private FailureRunnable(int kind, TextView messageView, String message, TextView detailView, ProgressBar progressBar, AlertDialog dialog) {
        this.kind = kind;
        this.messageView = messageView;
        this.message = message;
        this.detailView = detailView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    /**
     * A null or empty message falls back to the exception's simple class name, so a bare new
     * IOException() shows "IOException" rather than blank text.
     */
    private static String describe(Exception error) {
        String text = error.getMessage();
        return text == null || text.isEmpty() ? error.getClass().getSimpleName() : text;
    }

    @Override
    public void run() {
        if (this.messageView == null) {
            Logger2.show(this.message);
            return;
        }
        // Hiding the progress parts and making the dialog cancelable lets the user close a dialog
        // that will show no more progress.
        this.messageView.setText(this.message);
        if (this.detailView != null) {
            this.detailView.setVisibility(View.GONE);
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.dialog != null) {
            this.dialog.setCancelable(true);
        }
    }
}
