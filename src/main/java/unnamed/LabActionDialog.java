package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.InstallProgressListener;
import com.tornerix.android.tv.lab.LabCommandRunner;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabSettings;

/**
 * A lab action of a tool's screen. Kind 0 installs the tool with a progress dialog (cancel
 * leaves the install running but stops telling about it); the listener, a LabDialogHelper, then
 * redraws the screen. Kind 1 loads the command list again: the tool's commands stop, its command
 * overrides are dropped and the config is fetched again; the listener, an ActionListener, is
 * told when done.
 */
public final class LabActionDialog implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final Object listener;
    public final LabModels.Item item;

    public LabActionDialog(int kind, BaseActivity activity, Object listener, LabModels.Item item) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
        this.item = item;
    }

    // The mirror address when archives come through the mirror (source 2), else none.
    public static String mirror() {
        return LabSettings.prefs().getInt("source", 0) == 2 ? LabSettings.prefs().getString("url", "") : null;
    }

    @Override
    public void run() {
        if (kind == 0) install();
        else reload();
    }

    private void install() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        TextView messageView = new TextView(activity);
        messageView.setText("准备安装 ...");
        TextView detailView = new TextView(activity);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        layout.addView(messageView);
        layout.addView(progressBar);
        layout.addView(detailView);
        boolean[] cancelFlag = new boolean[1];
        AlertDialog dialog = new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle("安装 " + item.name)
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> cancelFlag[0] = true)
                .create();
        dialog.show();
        LabDialogHelper helper = (LabDialogHelper) listener;
        InstallProgressListener callback = new InstallProgressListener(messageView, detailView, progressBar, cancelFlag, dialog, item, activity, helper::refresh);
        LabSettings.executor.execute(new DispatchTask4(item, activity, callback, mirror(), 9));
    }

    private void reload() {
        ActionListener done = (ActionListener) listener;
        if (item.commands != null) for (LabModels.Command command : item.commands) LabCommandRunner.stop(item.name + "/" + command.id);
        LabSettings.prefs().edit().remove("cmd_overrides_" + item.name).apply();
        LabSettings.executor.execute(() -> {
            try {
                LabConfigStore.INSTANCE.reload();
                App.post(() -> {
                    Toast.makeText(activity, "命令列表已重新加载", Toast.LENGTH_SHORT).show();
                    done.onDone();
                });
            } catch (Exception e) {
                App.post(() -> Toast.makeText(activity, "重新加载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }
}
