package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the form dialog shows, its positive button collects the fields (switches and inputs,
 * parallel to the variables) and hands them to the callback; the dialog stays open on a missing
 * required field.
 */
public final class FormDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final FormCallback callback;
    public final Context context;
    public final List switchRefs;
    public final List inputRefs;
    public final List variables;

    public FormDialogShowListener(AlertDialog dialog, FormCallback callback, Context context, List switchRefs, List inputRefs, List variables) {
        this.dialog = dialog;
        this.callback = callback;
        this.context = context;
        this.switchRefs = switchRefs;
        this.inputRefs = inputRefs;
        this.variables = variables;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener4(dialog, callback, context, new ArrayList(switchRefs), new ArrayList(inputRefs), variables));
    }
}
