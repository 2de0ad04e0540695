/*
 * Handles clicks for several LabDetailActivity buttons, with the action code given at construction
 * picking the behaviour. 0 closes the screen, 1 installs the item or offers an update, 3 opens
 * LabTerminalActivity, and 4 shows the package action menu. 2 and the default case first ask for
 * confirmation and hand the confirmed action to LabDialogClickListener2 with modes 2 and 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabPackageActions;
import com.tornerix.android.tv.lab.LabTerminalActivity;
import com.lanmo.android.lab.R;

public final class LabDetailClickListener implements View.OnClickListener {
    public final int action;
    public final LabDetailActivity activity;

    /**
     * Actions 1 and 2 read fields of activity.item directly, so they need it set; only action 3
     * falls back to itemName when item is null.
     */
    public LabDetailClickListener(LabDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = LabDetailActivity.INIT_MARKER;
                this.activity.finish();
                return;
            case 1:
                int i2 = LabDetailActivity.INIT_MARKER;
                LabDetailActivity labDetailActivity = this.activity;
                LabModels.Item item = labDetailActivity.item;
                // An item not yet available gets only a short toast saying so, and nothing else
                // happens.
                if (!item.available) {
                    Toast.makeText(labDetailActivity, "该包暂未上线", 0).show();
                } else if (LabFiles.isInstalled(labDetailActivity, item) && labDetailActivity.hasUpdate()) {
                    DialogBuilder builder = new DialogBuilder(labDetailActivity, R.style.Theme_App_Lab_Dialog).setTitle("");
                    String str = "" + labDetailActivity.getUpdateSummary() + "，是否立即更新？";
                    builder.setMessage(str);
                    DialogBuilder dialogBuilder = builder.setNegativeButton(17039360, null);
                    // Confirming runs LabDialogClickListener2 in mode 0, with the activity itself
                    // as the third argument.
                    dialogBuilder.setPositiveButton("", new LabDialogClickListener2(labDetailActivity, item, labDetailActivity, 0));
                    dialogBuilder.show();
                } else {
                    LabModels.Item item1 = labDetailActivity.item;
                    // A not-installed item, or an installed one with no update, goes straight to
                    // ApkInstaller with a LabActionDialog in mode 0.
                    ApkInstaller.start(labDetailActivity, new LabActionDialog(0, labDetailActivity, new LabDialogHelper(labDetailActivity), item1));
                }
                return;
            case 2:
                int i3 = LabDetailActivity.INIT_MARKER;
                LabDetailActivity labDetailActivity2 = this.activity;
                DialogBuilder builder2 = new DialogBuilder(labDetailActivity2, R.style.Theme_App_Lab_Dialog).setTitle("");
                // The message puts the item name before a question warning that every running
                // command will be stopped.
                String sb = ViewUtil.join(new StringBuilder(""), labDetailActivity2.item.name, " 吗？这将停止所有运行中的命令。");
                builder2.setMessage(sb);
                DialogBuilder dialogBuilder2 = builder2.setNegativeButton(17039360, null);
                // Mode 2 here gets a fresh LabDialogHelper, where the update and reload cases pass
                // the activity.
                dialogBuilder2.setPositiveButton("", new LabDialogClickListener2(labDetailActivity2, labDetailActivity2.item, new LabDialogHelper(labDetailActivity2), 2));
                dialogBuilder2.show();
                return;
            case 3:
                int i4 = LabDetailActivity.INIT_MARKER;
                LabDetailActivity labDetailActivity3 = this.activity;
                LabModels.Item item2 = labDetailActivity3.item;
                // The title extra is always put, even as null, while the package extra is added
                // only for a non-null name.
                String str2 = item2 == null ? labDetailActivity3.itemName : item2.name;
                Intent intent = new Intent(labDetailActivity3, LabTerminalActivity.class);
                intent.putExtra("title", str2);
                if (str2 != null) {
                    intent.putExtra("package", str2);
                }
                labDetailActivity3.startActivity(intent);
                return;
            case 4:
                int i5 = LabDetailActivity.INIT_MARKER;
                LabDetailActivity labDetailActivity4 = this.activity;
                // Shows the package actions for the item, with no second argument and a
                // RunnableTask on the activity as the callback.
                LabPackageActions.show(labDetailActivity4, labDetailActivity4.item, null, new RunnableTask(labDetailActivity4, 25));
                return;
            default:
                int i6 = LabDetailActivity.INIT_MARKER;
                LabDetailActivity labDetailActivity5 = this.activity;
                DialogBuilder builder3 = new DialogBuilder(labDetailActivity5, R.style.Theme_App_Lab_Dialog).setTitle("");
                builder3.setMessage("确定要从远程重新加载命令列表吗？这将覆盖本地修改的命令，并停止所有运行中的进程。");
                DialogBuilder dialogBuilder3 = builder3.setNegativeButton(17039360, null);
                // Confirmed reload runs mode 1; the dialog warns that the remote list overwrites
                // locally edited commands and stops running processes.
                dialogBuilder3.setPositiveButton("", new LabDialogClickListener2(labDetailActivity5, labDetailActivity5.item, labDetailActivity5, 1));
                dialogBuilder3.show();
                return;
        }
    }
}
