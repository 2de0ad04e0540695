package unnamed;

import androidx.core.widget.NestedScrollView;

/**
 * Work run once something finished; kind picks it. 13: a sync was sent, so the sync sheet closes.
 * 20: a manual update check found nothing newer. 23: the video text is shown, so it takes focus
 * for scrolling with the remote. 25: the remote sync dialog closed, so the sync settings refresh.
 */
public final class DismissCallback implements Runnable {
    public final Object target;
    public final int kind;

    public DismissCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Notify.show(R.string.sync_success);
                ((SyncModeFragment) ((ErrorSuccessCallback) target).target).dismiss();
                return;
            }
            case 20:
                Notify.show(R.string.update_latest);
                return;
            case 23:
                ((NestedScrollView) ((VideoContentDialog) target).binding.scroll).requestFocus();
                return;
            default:
                ((SyncSettingsDialog) target).refreshSyncState();
        }
    }
}
