package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;
import com.lanmo.android.lab.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DanmakuSettingsBinding;
import unnamed.DialogBuilder;
import unnamed.DispatchTask4;
import unnamed.LogSink;
import unnamed.StreamPump;

/**
 * The running lab commands, keyed by "tool name/command id": each runs in the lab shell in its
 * tool's folder; its output goes to a log file, to a shared buffer (for the output screen) and to
 * the output view it was started with; its exit code is recorded.
 */
public class LabCommandRunner {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([a-zA-Z0-9_]+)\\}");

    /** A command that runs: its process, the output so far and where the output goes. */
    public static final class Running {
        public final String execId;
        public final java.lang.Process process;
        public final StringBuilder log = new StringBuilder();

        Running(String execId, java.lang.Process process) {
            this.execId = execId;
            this.process = process;
        }
    }

    private static final Map<String, Running> running = new ConcurrentHashMap<>();

    public static boolean isRunning(String execId) {
        Running run = running.get(execId);
        return run != null && run.process.isAlive();
    }

    public static Running get(String execId) {
        return running.get(execId);
    }

    // The ids of the commands that run now.
    public static ArrayList<String> list() {
        ArrayList<String> ids = new ArrayList<>();
        for (Running run : running.values()) if (run.process.isAlive()) ids.add(run.execId);
        return ids;
    }

    public static void stop(String execId) {
        Running run = running.remove(execId);
        if (run != null) run.process.destroy();
    }

    public static void stopAll() {
        for (String execId : new ArrayList<>(running.keySet())) stop(execId);
    }

    // Puts values in for the {key} placeholders; a placeholder written ${key} is left for the
    // shell, and one without a value stays as it is.
    public static String fill(String command, Map values) {
        Matcher m = PLACEHOLDER.matcher(command);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Object value = values == null ? null : values.get(m.group(1));
            boolean shell = m.start() > 0 && command.charAt(m.start() - 1) == '$';
            m.appendReplacement(out, Matcher.quoteReplacement(shell || value == null ? m.group() : value.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    // The command text with the built-in placeholders ({dataPath} the tool's folder, {envRootPath}
    // the lab folder, {serverPort} the lab proxy port, {sdcard} external storage) and the given
    // values put in.
    public static String resolveCommand(Context context, LabModels.Item item, String command, HashMap<String, String> envs) {
        HashMap<String, String> values = new HashMap<>();
        values.put("dataPath", LabFiles.installDir(context, item).getAbsolutePath());
        values.put("envRootPath", LabFiles.labDir(context).getAbsolutePath());
        values.put("serverPort", String.valueOf(LabSettings.getGlobalProxyPort()));
        values.put("sdcard", Environment.getExternalStorageDirectory().getAbsolutePath());
        if (envs != null) values.putAll(envs);
        return fill(command, values);
    }

    /**
     * Starts the command. With an output view, a dialog shows the live output (stop, close, or
     * open the full output screen) and the view's callback runs when the command ends.
     */
    public static void run(Activity activity, LabModels.Item item, String execId, String command, DanmakuSettingsBinding output) {
        if (launch(activity, item, execId, command, output) && output != null) showOutput(activity, execId, output);
    }

    // Starts the command with its output going to output (when given); false when it could not.
    public static boolean launch(Activity activity, LabModels.Item item, String execId, String command, DanmakuSettingsBinding output) {
        if (isRunning(execId)) {
            Toast.makeText(activity, "命令正在运行", Toast.LENGTH_SHORT).show();
            return false;
        }
        Running run;
        FileWriter writer;
        try {
            java.lang.Process process = ProcessUtils.shell(command, LabFiles.installDir(activity, item)).start();
            run = new Running(execId, process);
            File logs = new File(LabFiles.labDir(activity), "logs");
            logs.mkdirs();
            writer = new FileWriter(new File(logs, LabFiles.safeName(execId) + ".log"), false);
        } catch (IOException e) {
            Toast.makeText(activity, "启动失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
        running.put(execId, run);
        LogSink sink = text -> {
            if (output != null) App.post(new StreamPump(output, text, 3));
            LabOutputActivity.publish(execId, text);
        };
        sink.append("$ " + command + "\n");
        new Thread(new DispatchTask4(10, run.process, sink, writer, run.log), "lab-output").start();
        new Thread(() -> {
            int code;
            try {
                code = run.process.waitFor();
            } catch (InterruptedException e) {
                code = -1;
            }
            running.remove(execId, run);
            LabRecords.put(execId, code);
            sink.append("\n[进程已退出，退出码 " + code + "]\n");
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            if (output != null && output.callback instanceof Runnable) ((Runnable) output.callback).run();
        }, "lab-wait").start();
        return true;
    }

    private static void showOutput(Activity activity, String execId, DanmakuSettingsBinding output) {
        DialogBuilder builder = new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle(output.label != null ? output.label : execId)
                .setView((View) output.root);
        builder.setNegativeButton("停止", (dialog, which) -> stop(execId));
        builder.setNeutralButton("全屏查看", (dialog, which) -> LabOutputActivity.start(activity, execId));
        builder.setPositiveButton("关闭", (DialogInterface.OnClickListener) null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
