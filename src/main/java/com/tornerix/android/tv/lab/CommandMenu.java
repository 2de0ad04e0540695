/*
 * Builds the dialogs for one command of a tool. show lists four actions in a fixed order and acts
 * on the tapped index; the edit and add actions both open showEditor, the second with a null
 * command. A command counts as custom when its id starts with custom_, and that decides the
 * wording of the third action and which fields the editor lets the user change.
 */
package com.tornerix.android.tv.lab;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

import java.util.HashMap;

import unnamed.DialogBuilder;
import unnamed.LabDialogClickListener2;
import unnamed.LabDialogShowListener2;

/**
 * The menu of a command of a tool: edit it, add a custom command, delete it (a custom one) or
 * go back to the tool's own text, and see its output. onChanged runs after a change.
 */
public class CommandMenu {
    public static void show(LabDetailActivity activity, LabModels.Item item, LabModels.Command command, Runnable onChanged) {
        boolean custom = command.id != null && command.id.startsWith("custom_");
        String[] actions = {"编辑命令", "添加自定义命令", custom ? "删除命令" : "恢复默认命令", "查看输出"};
        new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle(command.name != null ? command.name : command.id)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) showEditor(activity, item, command, onChanged);
                    else if (which == 1) showEditor(activity, item, null, onChanged);
                    else if (which == 2) new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                            .setMessage(custom ? "删除这条自定义命令？" : "放弃对这条命令的修改？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new LabDialogClickListener2(activity, item, command, onChanged))
                            .show();
                    else LabOutputActivity.start(activity, item.name + "/" + command.id);
                })
                .show();
    }

    /**
     * Wraps an editable text in a TextInputLayout that carries the hint and appends it to form, so
     * fields show in the order they are made.
     */
    private static EditText field(LinearLayout form, String hint, String value) {
        TextInputLayout layout = new TextInputLayout(form.getContext());
        layout.setHint(hint);
        EditText input = new TextInputEditText(layout.getContext());
        input.setText(value);
        layout.addView(input);
        form.addView(layout);
        return input;
    }

    // The editor of a command; a null command adds a custom one.
    public static void showEditor(LabDetailActivity activity, LabModels.Item item, LabModels.Command command, Runnable onChanged) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(48, 24, 48, 0);
        EditText name = field(form, "名称", command == null ? "" : command.name);
        // Placeholders written {key} are later put in by LabCommandRunner.fill, while ${key} is
        // left untouched for the shell.
        EditText value = field(form, "命令（{名称} 为运行时填写的参数）", command == null ? "" : command.cmd);
        value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        value.setMinLines(2);
        EditText extra = field(form, "备注", command == null ? "" : command.info);
        // For a tool's own command only the command text can change; name and note stay disabled
        // unless the command is new or custom.
        boolean custom = command == null || (command.id != null && command.id.startsWith("custom_"));
        name.setEnabled(custom);
        extra.setEnabled(custom);
        MaterialSwitch runNow = new MaterialSwitch(activity);
        runNow.setText("保存后立即运行");
        form.addView(runNow);
        AlertDialog dialog = new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle(command == null ? "添加自定义命令" : "编辑命令")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", null)
                .create();
        // Save gets no listener here; the show listener receives the dialog, every field, the
        // command, the tool and onChanged, plus a new empty map each time the editor opens.
        dialog.setOnShowListener(new LabDialogShowListener2(dialog, activity, name, value, extra, command, item, runNow, onChanged, new HashMap()));
        dialog.show();
    }
}
