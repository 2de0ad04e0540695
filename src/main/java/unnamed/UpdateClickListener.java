package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Update;

/**
 * Clicks in the update dialog. Kind 0 is the close button, 1 and 2 select (or, when already
 * selected, download) the stable and beta channels, 3 and 4 their confirm buttons, 5 the action
 * button: it cancels a running download, downloads the selected update, or acknowledges.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;
    public final int kind;

    public UpdateClickListener(UpdateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UpdateManager manager = dialog.downloadTask;
        switch (kind) {
            case 0:
                if (manager != null) manager.cancelDownload();
                else dialog.dismiss();
                break;
            case 1:
                dialog.selectChannel("stable");
                break;
            case 2:
                dialog.selectChannel("beta");
                break;
            case 3:
                dialog.startDownload(view, "stable");
                break;
            case 4:
                dialog.startDownload(view, "beta");
                break;
            default: {
                if (dialog.updating && manager != null) {
                    manager.cancelDownload();
                    break;
                }
                Update selected = "beta".equals(dialog.channel) ? dialog.betaUpdate : dialog.stableUpdate;
                if (selected != null && selected.hasUpdate()) {
                    dialog.startDownload(view, dialog.channel);
                } else if (manager != null) {
                    manager.dismissDialog();
                } else {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
