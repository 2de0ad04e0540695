/*
 * Handles a click on one remote sync entry in a RemoteSyncDialog, with the action code choosing
 * the effect: open the editor, confirm deletion, toggle enabled, or start a sync. The item object
 * is shared with the dialog, so the toggle changes it in place before it is stored and the list is
 * redrawn.
 */
package unnamed;

import android.view.View;

import com.lanmo.android.lab.R;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;
    public final RemoteSyncDialog fragment;
    public final RemoteSyncConfig item;

    public ItemClickListener(RemoteSyncDialog remoteSyncDialog, RemoteSyncConfig config, int i) {
        this.action = i;
        this.fragment = remoteSyncDialog;
        this.item = config;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RemoteSyncConfig item = this.item;
        RemoteSyncDialog fragment = this.fragment;
        // Codes 0 and 2 behave the same; any code above 3 or below 0 starts a sync of item.name.
        switch (i) {
            case 0:
                fragment.showEditMode(RemoteSyncDialog.copySyncConfig(item));
                return;
            case 1:
                ChoiceDialog.showAlertOfFragment(fragment, R.string.playback_remote_sync_delete_title, fragment.U(R.string.playback_remote_sync_delete_message, item.displayName()), R.string.setting_delete, new ActionRunnable(fragment, item, 19));
                return;
            case 2:
                fragment.showEditMode(RemoteSyncDialog.copySyncConfig(item));
                return;
            case 3:
                item.enabled = !item.enabled;
                RemoteSyncRepository.update(item);
                fragment.renderSyncList();
                return;
            default:
                // The name is read on the UI thread before scheduling, so the background task gets
                // the value it had at click time.
                String name = item.name;
                PlaybackHelper.showToastResource(R.string.sync_progress);
                DelayedExecutor.execute(new ActionRunnable(fragment, name, 20));
                return;
        }
    }
}
