/*
 * Stops the tool's commands, then shows a dialog with one status line and hands the reinstall to
 * LabSettings.executor as a DispatchTask4. The InstallStatusListener holds the status view, the
 * dialog and the listener, so the progress and the end of the update reach them from that task.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.lab.InstallStatusListener;
import com.tornerix.android.tv.lab.LabCommandRunner;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabSettings;

/**
 * Updates an installed tool (kind 1): its running commands stop, then it installs again with
 * the new version while a dialog shows the step; the listener is told when it is done.
 */
public final class LabMenuAction implements Runnable {
    public final BaseActivity activity;
    public final LabModels.Item item;
    public final LabMenuListener listener;
    public final int kind;

    public LabMenuAction(BaseActivity activity, LabModels.Item item, LabMenuListener listener, int kind) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The stop ids use the same "<tool name>/<command id>" form they were started under. A
        // tool with no commands list skips this step.
        if (item.commands != null) for (LabModels.Command command : item.commands) LabCommandRunner.stop(item.name + "/" + command.id);
        TextView statusView = new TextView(activity);
        statusView.setPadding(48, 24, 48, 0);
        statusView.setText("正在更新 " + item.name + " ...");
        // The dialog cannot be cancelled by back or an outside touch. "关闭" only closes it and does
        // not stop the update.
        AlertDialog dialog = new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle("更新 " + item.name)
                .setView(statusView)
                .setCancelable(false)
                .setNegativeButton("关闭", null)
                .create();
        dialog.show();
        InstallStatusListener callback = new InstallStatusListener(statusView, dialog, item, activity, listener);
        // mirror() gives the mirror address when the source setting is 2, and null otherwise.
        LabSettings.executor.execute(new DispatchTask4(item, activity, callback, LabActionDialog.mirror(), 9));
    }
}
