/*
 * Click handler for a file row in the import/export dialog; the action number chooses between
 * deleting the file and restoring from it. Both paths reach the dialog fragment through
 * owner.owner, so that field must hold an ImportExportFragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.ArrayList;

public final class FileActionClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentHolder owner;
    public final File file;

    public FileActionClickListener(FragmentHolder zc, File file, int i) {
        this.action = i;
        this.owner = zc;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        int loadFileList;
        int i = this.action;
        File file = this.file;
        FragmentHolder owner = this.owner;
        switch (i) {
            case 0:
                ImportExportFragment importExportFragment = (ImportExportFragment) owner.owner;
                FragmentHolder multiTypeAdapter = importExportFragment.adapter;
                // A file no longer in the adapter's list is not deleted, and the -1 keeps the
                // dialog open. After a delete the list is reloaded, and the dialog closes only
                // when the reload reports 0.
                if (((ArrayList) multiTypeAdapter.items).indexOf(file) == -1) {
                    loadFileList = -1;
                } else {
                    ViewFinder.delete(file);
                    loadFileList = multiTypeAdapter.loadFileList();
                }
                if (loadFileList == 0) {
                    importExportFragment.dismiss();
                    return;
                }
                return;
            default:
                // The progress dialog is shown on the fragment's manager before the job starts and
                // cannot be cancelled by the user. It is wrapped in a MultiTypeCallback whose
                // onEvent can update its progress. The import dialog itself is dismissed straight
                // away.
                ImportExportFragment fragment = (ImportExportFragment) owner.owner;
                FragmentManager fragmentManager = fragment.requireFragmentManager();
                DownloadProgressDialog loadTask = new DownloadProgressDialog();
                loadTask.message = "恢复应用数据";
                loadTask.setCancelable(false);
                loadTask.show(fragmentManager, DownloadProgressDialog.class.getSimpleName());
                DialogAction dialogAction = new DialogAction(fragment, loadTask, 2);
                MultiTypeCallback callback = new MultiTypeCallback(loadTask, 12);
                TaskExecutor.execute(new BackgroundJob(1, file, callback, dialogAction));
                fragment.dismiss();
                return;
        }
    }
}
