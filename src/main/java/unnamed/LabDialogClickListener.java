/*
 * Reads the name and command fields, rejects an empty command, then stores the edit in one of two
 * places: a custom command goes into the LabCustomCommands list of the tool, which is saved whole,
 * while a tool's own command gets its text written into the overrides map from
 * ExoLabHolder.settings, stored as JSON in the lab settings. Only after saving does it close the
 * dialog and run onConfirm. When the switch is on, it also starts the command through
 * LabCommandRunner under the id of the saved command.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.tornerix.android.tv.lab.LabCommandRunner;
import com.tornerix.android.tv.lab.LabCustomCommands;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the command editor: a custom command (or a new one, when command is null) keeps its
 * name, text and note; a tool's own command keeps its text as an override. With the switch on,
 * the saved command runs at once with the given values.
 */
public final class LabDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;
    public final EditText nameField;
    public final EditText valueField;
    public final EditText extraField;
    public final LabModels.Command command;
    public final LabModels.Item item;
    public final MaterialSwitch enableSwitch;
    public final Runnable onConfirm;
    public final HashMap params;

    public LabDialogClickListener(AlertDialog dialog, Activity activity, EditText nameField, EditText valueField, EditText extraField, LabModels.Command command, LabModels.Item item, MaterialSwitch enableSwitch, Runnable onConfirm, HashMap params) {
        this.dialog = dialog;
        this.activity = activity;
        this.nameField = nameField;
        this.valueField = valueField;
        this.extraField = extraField;
        this.command = command;
        this.item = item;
        this.enableSwitch = enableSwitch;
        this.onConfirm = onConfirm;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        String name = ViewUtil.textOf(nameField).trim();
        String value = ViewUtil.textOf(valueField).trim();
        // An empty command stops here with a toast, so nothing is saved and the dialog stays open.
        if (value.isEmpty()) {
            Toast.makeText(activity, "命令不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String id;
        // A null command or an id starting with "custom_" takes the custom path; any other id is
        // one of the tool's own commands.
        if (command == null || (command.id != null && command.id.startsWith("custom_"))) {
            List<LabCustomCommands.CustomCommand> list = LabCustomCommands.list(item.name);
            LabCustomCommands.CustomCommand custom = null;
            // With no match in the list, for example when the entry was removed, a new custom
            // command is made below.
            if (command != null) for (LabCustomCommands.CustomCommand cc : list) if (command.id.equals(cc.id)) custom = cc;
            if (custom == null) {
                custom = new LabCustomCommands.CustomCommand();
                // The "custom_" prefix makes a later edit of this command take the custom path
                // again.
                custom.id = "custom_" + System.currentTimeMillis();
                list.add(custom);
            }
            // A blank name falls back to the command text, so a name of "" with a command of "ls
            // -l" is saved as "ls -l".
            custom.name = name.isEmpty() ? value : name;
            custom.command = value;
            custom.info = ViewUtil.textOf(extraField).trim();
            LabCustomCommands.save(item.name, list);
            id = custom.id;
        } else {
            LabSettings settings = ExoLabHolder.settings;
            Map<String, String> overrides = settings.overrides(item.name);
            // put replaces any earlier override of the same command id.
            overrides.put(command.id, value);
            // The reload in LabActionDialog removes this same key, which drops every override of
            // the tool.
            LabSettings.prefs().edit().putString("cmd_overrides_" + item.name, settings.gson.toJson(overrides)).apply();
            id = command.id;
        }
        dialog.dismiss();
        if (onConfirm != null) onConfirm.run();
        if (enableSwitch.isChecked()) {
            // The id has the form "<tool name>/<command id>", the same form that LabActionDialog
            // and LabMenuAction pass to LabCommandRunner.stop.
            String execId = item.name + "/" + id;
            DanmakuSettingsBinding output = new DanmakuSettingsBinding(activity, execId);
            output.setLabel(name.isEmpty() ? value : name);
            // resolveCommand fills in the command text with params before it runs, and the output
            // view is labelled with the same fallback name as above.
            LabCommandRunner.run(activity, item, execId, LabCommandRunner.resolveCommand(activity, item, value, params), output);
        }
    }
}
