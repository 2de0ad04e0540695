/*
 * Attaches the positive-button behaviour of a lab dialog once the dialog is shown, because
 * AlertDialog only hands out its buttons after it is shown. The constructor stores the dialog and
 * everything the click handler needs, and onShow passes all of it unchanged into a new
 * LabDialogClickListener set on the positive button.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.lab.LabModels;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.HashMap;

public final class LabDialogShowListener2 implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText nameField;
    public final EditText valueField;
    public final EditText extraField;

    public final Activity activity;
    public final LabModels.Item item;
    public final LabModels.Command command;
    public final MaterialSwitch enableSwitch;
    public final HashMap params;
    public final Runnable onConfirm;

    public LabDialogShowListener2(AlertDialog dialog, Activity activity, EditText nameField, EditText valueField, EditText extraField, LabModels.Command command, LabModels.Item item, MaterialSwitch enableSwitch, Runnable onConfirm, HashMap params) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.valueField = valueField;
        this.extraField = extraField;
        this.activity = activity;
        this.item = item;
        this.command = command;
        this.enableSwitch = enableSwitch;
        this.params = params;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Setting the listener on the button view, instead of through the dialog builder, stops
        // the dialog from dismissing itself on that press, so it stays open until it is closed
        // explicitly.
        AlertDialog alertDialog = this.dialog;
        // -1 is the positive button
        alertDialog.getButton(-1).setOnClickListener(new LabDialogClickListener(alertDialog, this.activity, this.nameField, this.valueField, this.extraField, this.command, this.item, this.enableSwitch, this.onConfirm, this.params));
    }

}
