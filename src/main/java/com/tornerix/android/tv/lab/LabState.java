package com.tornerix.android.tv.lab;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackgroundTask2;
import unnamed.BaseActivity;
import unnamed.CallbackTask;
import unnamed.CheckedChangeListener2;
import unnamed.ClickHandler3;
import unnamed.DanmakuSettingsBinding;
import unnamed.DialogBuilder;
import unnamed.ExoLabHolder;
import unnamed.LabDialogHelper;
import unnamed.LabOptionClickListener;

/**
 * One run of a lab command: the screen it belongs to, the tool, the command ("entry"), the values
 * entered for its variables, and the listeners told when those values change.
 */
public class LabState {
    public final BaseActivity owner;
    public final LabModels.Item item;
    public final LabModels.Command entry;
    public final LabDialogHelper helper;
    public final Map<String, String> values = new HashMap<>();
    public final List<Runnable> listeners = new ArrayList<>();
    public Object panel;
    public Object payload;

    public LabState(BaseActivity owner, LabModels.Item item, LabModels.Command entry, LabDialogHelper helper) {
        this.owner = owner;
        this.item = item;
        this.entry = entry;
        this.helper = helper;
    }

    public String execId() {
        return item.name + "/" + entry.id;
    }

    // The text the command runs: the user's override of it, else its own, with the values put in.
    public String command() {
        String text = ExoLabHolder.settings.overrides(item.name).get(entry.id);
        if (text == null) text = entry.cmd == null ? "" : entry.cmd;
        return LabCommandRunner.resolveCommand(owner, item, text, new HashMap<>(values));
    }

    /**
     * Gets the command ready. A file it needs is fetched first (then it is prepared again); a
     * command that asks for variables shows its panel (a field per variable, the command as it
     * will run, run and background buttons); one that asks for none runs at once with its output
     * shown.
     */
    public void prepare() {
        if (!TextUtils.isEmpty(entry.download) && !LabFiles.downloadedFile(owner, entry.download).exists()) {
            fetch();
            return;
        }
        List<LabModels.Variable> variables = entry.variables == null ? new ArrayList<>() : entry.variables;
        for (LabModels.Variable v : variables) if (!values.containsKey(v.key)) values.put(v.key, v.defaultValue == null ? "" : v.defaultValue);
        if (variables.isEmpty()) {
            run();
            return;
        }
        showPanel(variables);
    }

    // Starts the command in the background, unless it runs already.
    public void start() {
        if (LabCommandRunner.isRunning(execId())) return;
        LabCommandRunner.run(owner, item, execId(), command(), null);
    }

    // Runs the command with its output shown; the helper tells of the start and the end.
    public void run() {
        if (LabCommandRunner.isRunning(execId())) {
            LabOutputActivity.start(owner, execId());
            return;
        }
        DanmakuSettingsBinding output = new DanmakuSettingsBinding(owner, execId());
        output.callback = new CallbackTask(helper, 0);
        output.setLabel(entry.name != null ? entry.name : entry.id);
        LabCommandRunner.run(owner, item, execId(), command(), output);
        helper.show();
    }

    // Fetches the file the command needs, showing the step; then the command is prepared again.
    private void fetch() {
        TextView status = new TextView(owner);
        status.setPadding(48, 24, 48, 0);
        status.setText("准备文件 ...");
        AlertDialog dialog = new DialogBuilder(owner, R.style.Theme_App_Lab_Dialog)
                .setTitle(entry.name != null ? entry.name : entry.id)
                .setView(status)
                .setNegativeButton("关闭", null)
                .create();
        dialog.show();
        LabSettings.executor.execute(new BackgroundTask2(owner, entry, status, dialog, item, new HashMap<>(values), 1));
    }

    private void showPanel(List<LabModels.Variable> variables) {
        LinearLayout form = new LinearLayout(owner);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(48, 24, 48, 0);
        for (LabModels.Variable v : variables) {
            String label = (v.name != null ? v.name : v.key) + (v.required ? " *" : "");
            if ("switch".equals(v.type)) {
                MaterialSwitch view = new MaterialSwitch(owner);
                view.setText(label);
                view.setChecked("true".equalsIgnoreCase(values.get(v.key)));
                view.setOnCheckedChangeListener(new CheckedChangeListener2(this, v, 1));
                form.addView(view);
                continue;
            }
            TextInputLayout layout = new TextInputLayout(owner);
            layout.setHint(label);
            if (v.hint != null) layout.setHelperText(v.hint);
            EditText input;
            if ("select".equals(v.type)) {
                MaterialAutoCompleteTextView select = new MaterialAutoCompleteTextView(owner, null);
                List<String> labels = new ArrayList<>();
                String shown = values.get(v.key);
                if (v.options != null) for (LabModels.Option option : v.options) {
                    labels.add(option.label);
                    if (option.value != null && option.value.equals(values.get(v.key))) shown = option.label;
                }
                select.setText(shown);
                select.setSimpleItems(labels.toArray(new String[0]));
                select.setOnItemClickListener(new LabOptionClickListener(this, v));
                layout.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
                input = select;
            } else {
                input = new TextInputEditText(owner);
                input.setText(values.get(v.key));
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                        values.put(v.key, text.toString());
                        notifyChanged();
                    }
                });
            }
            layout.addView(input);
            if ("file".equals(v.type) || "directory".equals(v.type)) {
                layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                layout.setEndIconDrawable(android.R.drawable.ic_menu_myplaces);
                layout.setEndIconOnClickListener(new ClickHandler3(5, this, owner, v, input));
            }
            form.addView(layout);
        }
        TextInputLayout previewLayout = new TextInputLayout(owner);
        previewLayout.setHint("将要运行的命令");
        EditText preview = new TextInputEditText(owner);
        preview.setKeyListener(null);
        preview.setText(command());
        previewLayout.addView(preview);
        form.addView(previewLayout);
        listeners.add(() -> preview.setText(command()));
        ScrollView scroll = new ScrollView(owner);
        scroll.addView(form);
        AlertDialog dialog = new DialogBuilder(owner, R.style.Theme_App_Lab_Dialog)
                .setTitle(entry.name != null ? entry.name : entry.id)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setNeutralButton("后台运行", (d, which) -> {
                    if (missingRequired(variables)) return;
                    start();
                })
                .setPositiveButton("运行", (d, which) -> {
                    if (missingRequired(variables)) return;
                    run();
                })
                .create();
        panel = dialog;
        dialog.show();
    }

    // Tells of the first required variable without a value.
    private boolean missingRequired(List<LabModels.Variable> variables) {
        for (LabModels.Variable v : variables) {
            if (v.required && TextUtils.isEmpty(values.get(v.key))) {
                android.widget.Toast.makeText(owner, "请填写必填项: " + (v.name != null ? v.name : v.key), android.widget.Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    public void refresh() {
        notifyChanged();
    }
}
