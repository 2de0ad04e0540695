/*
 * Waits until the dialog is shown to wire its positive button, because an AlertDialog creates its
 * buttons only then. The choices and views held here pass unchanged, in the same order, to a
 * ProxySaveClickListener that handles the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.tornerix.android.tv.lab.LabActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Wires the positive button of the activity's dialog once the dialog is shown.
 */
public final class LabDialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Each field is captured only to be handed on in onShow; none of them is read here.
     */
    public final LabActivity activity;
    public final AutoCompleteTextView autoCompleteField;
    public final String[] choices;
    public final EditText nameField;
    public final MaterialSwitch enabledSwitch;
    public final MaterialSwitch debugSwitch;
    public final MaterialSwitch cacheSwitch;
    public final MaterialSwitch tunnelSwitch;
    public final EditText hostField;
    public final EditText portField;
    public final EditText pathField;
    public final MaterialSwitch proxySwitch;

    public LabDialogShowListener(LabActivity activity, AutoCompleteTextView autoCompleteField, String[] choices, EditText nameField, MaterialSwitch enabledSwitch, MaterialSwitch debugSwitch, MaterialSwitch cacheSwitch, MaterialSwitch tunnelSwitch, EditText hostField, EditText portField, EditText pathField, MaterialSwitch proxySwitch) {
        this.activity = activity;
        this.autoCompleteField = autoCompleteField;
        this.choices = choices;
        this.nameField = nameField;
        this.enabledSwitch = enabledSwitch;
        this.debugSwitch = debugSwitch;
        this.cacheSwitch = cacheSwitch;
        this.tunnelSwitch = tunnelSwitch;
        this.hostField = hostField;
        this.portField = portField;
        this.pathField = pathField;
        this.proxySwitch = proxySwitch;
    }

    /**
     * The dialog is read from activity.dialog, not from the argument, so that field must hold the
     * dialog being shown. Button -1 is DialogInterface.BUTTON_POSITIVE. A listener set on the
     * button itself replaces AlertDialog's own handling, so a click no longer dismisses the
     * dialog.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        int[] optionIds = LabActivity.OPTION_IDS;
        LabActivity activity = this.activity;
        activity.dialog.getButton(-1).setOnClickListener(new ProxySaveClickListener(activity, this.autoCompleteField, this.choices, this.nameField, this.enabledSwitch, this.debugSwitch, this.cacheSwitch, this.tunnelSwitch, this.hostField, this.portField, this.pathField, this.proxySwitch));
    }
}
