package unnamed;

import android.app.Activity;

import com.lanmo.android.lab.R;

/**
 * Tells, on the main thread, how many local source files an import added (kind 20: the share
 * import of SourceImportActivity).
 */
public final class ImportRunnable implements Runnable {
    public final Activity activity;
    public final int count;
    public final int kind;

    public ImportRunnable(Activity activity, int count, int kind) {
        this.activity = activity;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        MessageUtil.showToast(activity.getString(R.string.local_source_imported, count));
    }
}
