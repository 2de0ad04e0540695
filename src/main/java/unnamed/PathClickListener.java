package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import android.os.Environment;

/**
 * The buttons of SyncPathDialog: 0 folds the tree back to the top level, 1 closes without saving,
 * 2 saves the chosen paths and tells the callback, 3 reads the folders again, 4 resets the choice
 * to the usual media folders that exist.
 */
public final class PathClickListener implements View.OnClickListener {
    public final SyncPathDialog dialog;
    public final int action;

    public PathClickListener(SyncPathDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.knownPaths.clear();
                dialog.knownPaths.add("");
                dialog.refreshList();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2: {
                ArrayList<String> paths = new ArrayList<>(dialog.selectedPaths);
                Prefs.putString(TextUtils.join("\n", paths), "sync_paths");
                if (dialog.callback != null) dialog.callback.onPathsSaved(paths);
                dialog.dismiss();
                return;
            }
            case 3:
                dialog.refreshList();
                return;
            default: {
                dialog.selectedPaths.clear();
                File root = Environment.getExternalStorageDirectory();
                for (String path : ViewFinder.DEFAULT_PATHS) {
                    if (new File(root, path).isDirectory()) dialog.selectedPaths.add(path);
                }
                dialog.refreshList();
            }
        }
    }
}
