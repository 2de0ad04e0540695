/*
 * Click handler for the dialog, where action chooses the reaction: leaving custom mode or closing,
 * refreshing the views, applying the selection, or adding a typed thread count to the options.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class PlayerDialogClickListener implements View.OnClickListener {
    public final DanmakuDialog dialog;
    public final int action;

    public PlayerDialogClickListener(DanmakuDialog danmakuDialog, int i) {
        this.action = i;
        this.dialog = danmakuDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = DanmakuDialog.DIALOG_ID;
                DanmakuDialog target = this.dialog;
                // In custom mode a click cancels any running task and returns to the normal state
                // instead of closing; outside custom mode the dialog is dismissed.
                if (target.customMode) {
                    CancellableTask task = target.task;
                    if (task != null) {
                        task.cancel();
                    }
                    target.customMode = false;
                    target.resetState();
                    target.refreshViews();
                    return;
                }
                target.dismissInternal(false, false);
                return;
            case 1:
                int i2 = DanmakuDialog.DIALOG_ID;
                DanmakuDialog target2 = this.dialog;
                // Always leaves custom mode, cancelling any running task before the reset.
                CancellableTask task2 = target2.task;
                if (task2 != null) {
                    task2.cancel();
                }
                target2.customMode = false;
                target2.resetState();
                target2.refreshViews();
                return;
            case 2:
                int i3 = DanmakuDialog.DIALOG_ID;
                this.dialog.refreshViews();
                return;
            case 3:
                int i4 = DanmakuDialog.DIALOG_ID;
                this.dialog.refreshViews();
                return;
            case 4:
                int i5 = DanmakuDialog.DIALOG_ID;
                this.dialog.applySelection();
                return;
            default:
                int i6 = DanmakuDialog.DIALOG_ID;
                DanmakuDialog target3 = this.dialog;
                EditText editText = target3.threadInput;
                // A missing input field reads as an empty string, which fails parsing and ends at
                // the warning toast, so reaching the code below means the field exists.
                String trim = editText == null ? "" : editText.getText().toString();
                int threadCount = 0;
                try {
                    // Example: " 12 " gives 12, while "0", "300" or "abc" leave threadCount at 0
                    // and show the toast asking for 1 to 256.
                    int n = Integer.parseInt(trim.trim());
                    if (n >= 1 && n <= 256) {
                        threadCount = n;
                    }
                } catch (RuntimeException ignored) {
                }
                if (threadCount <= 0) {
                    PlaybackHelper.showToast("请输入 1～256 的线程数");
                    return;
                }
                // Options are looked up by count: a new count is added already checked, and an
                // existing one is checked.
                CheckableChip item = (CheckableChip) target3.threadOptions.get(threadCount);
                if (item == null) {
                    target3.addThreadOption(threadCount, true);
                } else {
                    item.setChecked(true);
                }
                // The input is cleared and the summary refreshed only after a valid count has been
                // applied.
                target3.threadInput.setText("");
                target3.updateSummary();
                return;
        }
    }
}
