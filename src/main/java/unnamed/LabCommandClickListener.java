/*
 * Handles clicks on a lab command row, using the activity and item from the shared
 * LabCommandHolder. Mode 0 runs the command. A custom command has its {name} placeholders
 * collected and either asks for them through a form or runs at once. A built-in command is
 * version-checked and handed to a LabState. Any other mode toggles the command between running and
 * stopped under the id item name + "/" + command id, then refreshes the activity's command list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.tornerix.android.tv.lab.LabCommandHolder;
import com.tornerix.android.tv.lab.LabCommandRunner;
import com.tornerix.android.tv.lab.LabCustomCommands;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabFormDialog;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LabCommandClickListener implements View.OnClickListener {
    /**
     * 0 runs the command; any other value toggles it.
     */
    public final int mode;
    public final LabCommandHolder holder;
    public final LabModels.Command command;

    public LabCommandClickListener(LabCommandHolder holder, LabModels.Command command, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.command = command;
    }

    @Override
    public final void onClick(View view) {
        int resolvedId = this.mode;
        LabModels.Command Command = this.command;
        LabCommandHolder holder = this.holder;
        switch (resolvedId) {
        case 0: {
            LabDetailActivity labDetailActivity = holder.activity;
            LabModels.Item item = holder.item;
            LabCustomCommands.CustomCommand custom = null;
            String cmdId = Command.id;
            // Custom commands are recognised by the custom_ id prefix and looked up among those
            // listed for the activity's current item. The first matching id is used, and a miss
            // falls through to the built-in path.
            if (cmdId != null && cmdId.startsWith("custom_")) {
                for (LabCustomCommands.CustomCommand cc : LabCustomCommands
                        .list(labDetailActivity.currentItem.name)) {
                    if (Command.id.equals(cc.id)) {
                        custom = cc;
                        break;
                    }
                }
            }
            if (custom != null) {
                LabDialogHelper labDialogHelper = new LabDialogHelper(labDetailActivity);
                if (item != null && custom.command != null) {
                    ArrayList<String> variables = new ArrayList<>();
                    String cmdStr = custom.command;
                    // Example: "run {host} ${HOME} {dataPath} {host}" yields only host: ${HOME} is
                    // skipped, dataPath, envRootPath, serverPort and sdcard are left out, and the
                    // repeat is dropped.
                    Matcher m = Pattern.compile("\\{([a-zA-Z0-9_]+)\\}").matcher(cmdStr);
                    while (m.find()) {
                        // A placeholder written as ${...} is left for the shell.
                        if (m.start() <= 0 || cmdStr.charAt(m.start() - 1) != '$') {
                            String var = m.group(1);
                            if (!"dataPath".equals(var) && !"envRootPath".equals(var)
                                    && !"serverPort".equals(var) && !"sdcard".equals(var)
                                    && !variables.contains(var)) {
                                variables.add(var);
                            }
                        }
                    }
                    // Example: item demo with command id custom_x gives the run id demo/custom_x.
                    String execId = item.name
                            + "/" + (custom.id != null ? custom.id : "custom_" + System.currentTimeMillis());
                    // Each placeholder becomes a text field whose key and label are its name; the
                    // callback receives the command text and run id, and this click returns
                    // without running anything.
                    if (!variables.isEmpty()) {
                        ArrayList<LabModels.Variable> vars = new ArrayList<>();
                        for (String vName : variables) {
                            LabModels.Variable labVar = new LabModels.Variable();
                            labVar.key = vName;
                            labVar.name = vName;
                            labVar.type = "text";
                            vars.add(labVar);
                        }
                        LabFormDialog.showFormDialog(labDetailActivity, "自定义命令参数", vars,
                                new CapturedCallback(labDetailActivity, item, cmdStr, execId, labDialogHelper));
                        return;
                    }
                    // With nothing to ask, the command is resolved with an empty env map and run,
                    // its progress maker's callback tied to the dialog helper, which is shown
                    // after the run call.
                    HashMap<String, String> envs = new HashMap<>();
                    DanmakuSettingsBinding maker = new DanmakuSettingsBinding(labDetailActivity, execId);
                    maker.callback = new CallbackTask(labDialogHelper, 0);
                    maker.setLabel("自定义命令");
                    String envCmd = LabCommandRunner.resolveCommand(labDetailActivity, item, cmdStr, envs);
                    LabCommandRunner.run(labDetailActivity, item, execId, envCmd, maker);
                    labDialogHelper.show();
                    return;
                }
                // Reached when the holder has no item or the custom command has no text.
                Toast.makeText(labDetailActivity, "未找到所属模块", Toast.LENGTH_SHORT).show();
            } else {
                // Built-in commands are checked against the installed app version; a passing
                // command is only prepared here, while other modes also start it.
                if (!Command.isSupported(LabFiles.getAppVersion(labDetailActivity))) {
                    Toast.makeText(labDetailActivity, "需要更新影视+至 v" + Command.min_version + " 以上", Toast.LENGTH_SHORT).show();
                } else {
                    LabState labState = new LabState(labDetailActivity, item, Command,
                            new LabDialogHelper(labDetailActivity));
                    labState.prepare();
                }
            }
            return;
        }
        default: {
            LabDetailActivity activity = holder.activity;
            LabModels.Item item2 = holder.item;
            String cmdExecId = item2.name + "/" + Command.id;
            // A running command is stopped with a toast; otherwise it is prepared and started. The
            // list is refreshed either way so the row shows the new state.
            if (LabCommandRunner.isRunning(cmdExecId)) {
                LabCommandRunner.stop(cmdExecId);
                PlaybackHelper.showToastResource(R.string.lab_command_stopped);
            } else {
                LabState item2State = new LabState(activity, item2, Command,
                        new LabDialogHelper(activity));
                item2State.prepare();
                item2State.start();
            }
            activity.refreshCommands();
        }
        }
    }
}
