package com.tornerix.android.tv.lab;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.App;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.BaseActivity;
import unnamed.LabOutputClickListener;
import unnamed.StreamPump;

/**
 * The full output of one lab command ("execId" extra): what it printed so far, then each new
 * line while it runs; it can be stopped, cleared or copied.
 */
public class LabOutputActivity extends BaseActivity {
    public static LabOutputActivity instance;

    /** The views of the screen. */
    public static final class Binding {
        public TextView outputView;
        public TextView primaryView;
        public NestedScrollView scrollView;
        public Button stopButton;
    }

    public final Binding binding = new Binding();
    public String execId;
    public boolean running;

    public static void start(Activity activity, String execId) {
        activity.startActivity(new Intent(activity, LabOutputActivity.class).putExtra("execId", execId));
    }

    // Hands a new line of execId's output to the screen when it shows that command.
    public static void publish(String execId, String text) {
        LabOutputActivity current = instance;
        if (current != null && execId.equals(current.execId)) App.post(new StreamPump(current, text, 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        execId = getIntent().getStringExtra("execId");
        if (execId == null) execId = "";
        setTitle(execId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        String[] labels = {"返回", "清空", "停止", "复制"};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(this);
            button.setText(labels[i]);
            button.setOnClickListener(new LabOutputClickListener(this, i));
            bar.addView(button);
            if (i == 2) binding.stopButton = button;
        }
        TextView title = new TextView(this);
        title.setText(execId);
        title.setPadding(24, 0, 24, 0);
        bar.addView(title);
        root.addView(bar);
        binding.scrollView = new NestedScrollView(this);
        binding.outputView = new TextView(this);
        binding.outputView.setTypeface(Typeface.MONOSPACE);
        binding.outputView.setTextIsSelectable(true);
        binding.outputView.setPadding(24, 16, 24, 16);
        binding.primaryView = binding.outputView;
        binding.scrollView.addView(binding.outputView);
        root.addView(binding.scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        instance = this;
        LabCommandRunner.Running run = LabCommandRunner.get(execId);
        if (run != null) {
            synchronized (run.log) {
                binding.outputView.setText(run.log);
            }
        } else {
            // A finished command shows its log file.
            File log = new File(new File(LabFiles.labDir(this), "logs"), LabFiles.safeName(execId) + ".log");
            try {
                if (log.isFile()) binding.outputView.setText(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
        setRunning(LabCommandRunner.isRunning(execId));
    }

    public Process getProcess() {
        LabCommandRunner.Running run = LabCommandRunner.get(execId);
        return run == null ? null : run.process;
    }

    public void setRunning(boolean running) {
        this.running = running;
        binding.stopButton.setEnabled(running);
    }

    public void copyOutput() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(execId, binding.outputView.getText()));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
