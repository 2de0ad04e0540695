package unnamed;

import android.widget.Toast;

import com.tornerix.android.tv.lab.LabActivity;

/**
 * Main-thread steps of the lab screen; kind 2: a lab package was imported, so the list is shown
 * again.
 */
public final class LabActivityTask implements Runnable {
    public final LabActivity activity;
    public final int kind;

    public LabActivityTask(LabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.refreshViews();
        Toast.makeText(activity, "导入成功", Toast.LENGTH_SHORT).show();
    }
}
