/*
 * Handles a tap on a dialog list row: it passes the row position to the params' click listener,
 * then dismisses the controller's dialog unless the params ask to keep it open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialogParams builder;
    public final AlertController dialog;

    public DialogItemClickListener(AlertDialogParams params, AlertController controller) {
        this.builder = params;
        this.dialog = controller;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialogParams builder = this.builder;
        DialogInterface.OnClickListener listener = builder.onClickListener;
        // The listener runs before the dismiss, so the dialog is still showing while it runs;
        // onClickListener must be non-null here.
        listener.onClick(this.dialog.dialog, position);
        if (builder.keepOpen) {
            return;
        }
        this.dialog.dialog.dismiss();
    }
}
