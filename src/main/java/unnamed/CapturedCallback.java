/*
 * One object serves three callback interfaces, and each reads the same five fields as different
 * types. Which methods may run therefore depends on the constructor used. The constructor taking a
 * BaseActivity serves onCommand, which turns a remote command's result into a form through
 * RemoteTrustHelper. The five-argument Object constructor serves onSubmit or compute, whose casts
 * decide what must be stored; a mismatched object makes the cast throw ClassCastException.
 */
package unnamed;

import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabHelper;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.remote.RemoteModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaAccessorSlot;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Slot;
import org.mozilla.javascript.SlotMap;

// Holds captured values for a remote command reply, a lab form submit or a Rhino slot computation.
public final class CapturedCallback implements FormCallback, RemoteCallback, SlotMap.SlotComputer {

    /**
     * Each field holds a different type depending on the constructor; the casts in the three
     * callback methods show which.
     */
    public final Object context;
    public final Object item;
    public final Object slot;
    public final Object callback;
    public final String commandName;

    /**
     * Stores vh in slot and parsed in callback, where onCommand reads them back.
     */
    public CapturedCallback(BaseActivity baseActivity, ConfigState state, JsonObject parsed, LabFormViews vh, String commandName) {
        this.context = baseActivity;
        this.item = state;
        this.slot = vh;
        this.callback = parsed;
        this.commandName = commandName;
    }

    @Override
    public void onCommand(RemoteModels.RemoteCommand command) {
        BaseActivity context = (BaseActivity) this.context;
        ConfigState state = (ConfigState) this.item;
        LabFormViews viewHolder = (LabFormViews) this.slot;
        JsonObject parsed = (JsonObject) this.callback;

        // A null command, a missing result or data that is not a JSON object all leave json as an
        // empty object rather than null.
        RemoteModels.RemoteCommandResult remoteCommandResult = command == null ? null : command.result;
        JsonObject json = new JsonObject();
        if ((remoteCommandResult != null) && (remoteCommandResult.data != null) && (remoteCommandResult.data.isJsonObject())) {
            json = remoteCommandResult.data.getAsJsonObject();
        }
        JsonArray formFields = RemoteTrustHelper.readFormFields(json);
        // With no form fields, no form is shown and the call simply returns.
        if (formFields.size() == 0) {
            return;
        }
        RemoteTrustHelper.showCommandForm(context, state, viewHolder, parsed, commandName, formFields);
    }

    @Override
    public void onSubmit(HashMap params) {
        // Assumes the second constructor with a LabDetailActivity, an item, a String title and a
        // LabDialogHelper, told once the command has started.
        LabDetailActivity context = (LabDetailActivity) this.context;
        LabModels.Item item = (LabModels.Item) this.item;
        String title = (String) this.slot;
        LabDialogHelper hub = (LabDialogHelper) this.callback;
        DialogBuilder dialogBuilder = new DialogBuilder(context, title);
        // Cancelling the dialog goes through a CancelListener wrapping hub.
        dialogBuilder.onCancel = new CancelListener(hub, 0);
        dialogBuilder.setTitle("自定义命令");
        // The request is built from the stored command name and the submitted params map, then run
        // with the item and title.
        LabHelper.execute(context, item, title, LabHelper.buildRequest(context, item, this.commandName, params), dialogBuilder);
        hub.show();
    }

    /**
     * The argument order differs from the field order: slot is the fourth argument and callback
     * the fifth.
     */
    public CapturedCallback(Object context, Object item, String commandName, Serializable slot, Object callback) {
        this.context = context;
        this.item = item;
        this.commandName = commandName;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public Slot compute(Object arg0, int index, Slot slot) {
        // Delegates to RhinoInternals.c, passing every stored field cast to the Rhino type it
        // expects, plus the three compute arguments unchanged.
        return RhinoInternals.c((ScriptableObject) this.context, (Context) this.item, this.commandName, (LambdaAccessorSlot) this.slot, (ScriptableObject) this.callback, arg0, index, slot);
    }
}
