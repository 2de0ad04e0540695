/*
 * Holds the commands a tool's command list shows and binds each row to one. reload builds the list
 * from the tool's own commands, with any saved text override put over cmd, followed by the custom
 * commands saved under the tool's name; the constructor runs it once. Binding reads the running
 * state and last exit code under the key tool name/command id, the same form of key
 * LabCommandRunner and the output screen use.
 */
package com.tornerix.android.tv.lab;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ExoLabHolder;
import unnamed.LabCommandClickListener;
import unnamed.LongClickHandler;
import unnamed.RecyclerHolder;
import unnamed.y24;

/**
 * The commands of a tool (source): its own, with the user's overrides of their text, then the
 * custom ones. A row runs its command, starts or stops it, and a long press opens its menu.
 */
public final class CommandAdapter extends y24 {
    public final LabDetailActivity activity;
    public final LabModels.Item source;
    public final List<LabModels.Command> commands = new ArrayList<>();

    public CommandAdapter(LabDetailActivity activity, LabModels.Item source) {
        this.activity = activity;
        this.source = source;
        reload();
    }

    public void reload() {
        commands.clear();
        Map<String, String> overrides = ExoLabHolder.settings.overrides(source.name);
        if (source.commands != null) {
            for (LabModels.Command command : source.commands) {
                String text = overrides.get(command.id);
                // The override is written onto the tool's own Command object itself, not a copy; a
                // command with no override keeps its text.
                if (text != null) command.cmd = text;
                commands.add(command);
            }
        }
        // Custom commands always come after the tool's own ones, converted to Command form.
        for (LabCustomCommands.CustomCommand custom : LabCustomCommands.list(source.name)) commands.add(LabCustomCommands.toCommand(custom));
        d();
    }

    @Override
    public int a() {
        return commands.size();
    }

    @Override
    public void k(RecyclerHolder holder, int position) {
        LabCommandHolder row = (LabCommandHolder) holder;
        LabModels.Command command = commands.get(position);
        // For tool demo and command id start the key is demo/start.
        String execId = source.name + "/" + command.id;
        boolean running = LabCommandRunner.isRunning(execId);
        Integer exitCode = LabRecords.get(execId);
        row.nameView.setText(command.name != null ? command.name : command.id);
        row.infoView.setText(command.info != null && !command.info.isEmpty() ? command.info : command.cmd);
        // A running process wins over a recorded exit code; with neither, the row reads as not run
        // yet.
        row.stateView.setText(running ? "运行中" : exitCode == null ? "未运行" : "已退出，退出码 " + exitCode);
        row.toggleButton.setText(running ? "停止" : "后台启动");
        // Both buttons get the same listener class, told apart by the last argument: 0 for the run
        // button, 1 for the toggle.
        row.runButton.setOnClickListener(new LabCommandClickListener(row, command, 0));
        row.toggleButton.setOnClickListener(new LabCommandClickListener(row, command, 1));
        // The run button also gets the long-press menu handler, so a long press opens the menu
        // whether the row or the button takes the press.
        row.itemView.setOnLongClickListener(new LongClickHandler(this, command, 2));
        row.runButton.setOnLongClickListener(new LongClickHandler(this, command, 2));
    }

    @Override
    public RecyclerHolder m(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(24, 12, 24, 12);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LabCommandHolder(row, activity, source);
    }
}
