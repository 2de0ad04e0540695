package com.tornerix.android.tv.lab;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import com.tornerix.android.tv.App;

import unnamed.DanmakuSettingsBinding;
import unnamed.DialogBuilder;
import unnamed.LabConfigStore;

/**
 * Runs a custom command of a tool after its form: the command text with the form's values put
 * in, and its output in the dialog of the given builder (stop or close it there).
 */
public class LabHelper {
    // Loads the lab config again from its address off the UI thread; then runs on the main thread.
    public static void request(LabActivity activity, Runnable then) {
        LabSettings.executor.execute(() -> {
            try {
                LabConfigStore.INSTANCE.reload();
                App.post(then);
            } catch (Exception e) {
                App.post(() -> Toast.makeText(activity, "刷新失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    public static String buildRequest(LabDetailActivity activity, LabModels.Item item, String command, HashMap params) {
        return LabCommandRunner.resolveCommand(activity, item, command, params);
    }

    public static void execute(LabDetailActivity activity, LabModels.Item item, String execId, String command, DialogBuilder builder) {
        DanmakuSettingsBinding output = new DanmakuSettingsBinding(activity, execId);
        if (!LabCommandRunner.launch(activity, item, execId, command, output)) return;
        builder.setView((View) output.root);
        builder.setNegativeButton("停止", (dialog, which) -> LabCommandRunner.stop(execId));
        builder.setPositiveButton("关闭", null);
        builder.show();
        activity.refreshCommands();
    }
}
