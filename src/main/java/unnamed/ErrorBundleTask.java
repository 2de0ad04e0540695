package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.lab.LabCommands;

/**
 * Shows on the main thread that a lab export failed (kind 1): the error goes into the progress
 * dialog's title, and the dialog is finished so it can be closed.
 */
public final class ErrorBundleTask implements Runnable {
    public final TextView title;
    public final Throwable error;
    public final AlertDialog dialog;
    public final int kind;

    public ErrorBundleTask(TextView title, Throwable error, AlertDialog dialog, int kind) {
        this.title = title;
        this.error = error;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message = error.getMessage() != null ? error.getMessage() : error.toString();
        title.setText(title.getContext().getString(R.string.lab_export_error_short) + "：" + message);
        LabCommands.finishProgressDialog(dialog);
    }
}
