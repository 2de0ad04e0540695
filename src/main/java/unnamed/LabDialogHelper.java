package unnamed;

import android.widget.Toast;

/**
 * Tells the user about a lab command run from a tool's screen: that it started, that it ended,
 * and redraws the screen afterwards.
 */
public final class LabDialogHelper {
    public final BaseActivity activity;

    public LabDialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void show() {
        Toast.makeText(activity, "命令已开始运行", Toast.LENGTH_SHORT).show();
    }

    public void onComplete() {
        Toast.makeText(activity, "命令已结束", Toast.LENGTH_SHORT).show();
        refresh();
    }

    // Rebuilds the screen so it shows the tool's new state.
    public void refresh() {
        if (!activity.isFinishing()) activity.recreate();
    }
}
