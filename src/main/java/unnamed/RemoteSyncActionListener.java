/*
 * Routes each click of the remote sync dialog to one action chosen by kind, which is fixed when
 * the listener is built, so one class serves all six buttons. The negative and positive buttons
 * depend on dialog.editing: in edit mode they go back to the list or save, otherwise they close
 * the dialog. Saving copies the form fields into the config being edited, stores it through
 * RemoteSyncRepository.update and returns to the list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanmo.android.lab.R;

import java.util.ArrayList;

/**
 * The buttons of the remote sync dialog; kind picks the button. 0 add, 1 negative (back to the
 * list, or close), 2 positive (save the edited config, or close), 3 delete, 4 enabled toggle,
 * 5 advanced toggle.
 */
public final class RemoteSyncActionListener implements View.OnClickListener {
    public final RemoteSyncDialog dialog;
    public final int kind;

    public RemoteSyncActionListener(RemoteSyncDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RemoteSyncDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // The new empty config is only stored once save succeeds; leaving edit mode before
                // then discards it.
                dialog.showEditMode(new RemoteSyncConfig());
                return;
            case 1:
                if (dialog.editing) dialog.showListMode();
                else dialog.dismiss();
                return;
            case 2:
                if (dialog.editing) save(dialog);
                else dialog.dismiss();
                return;
            case 3: {
                RemoteSyncConfig item = dialog.editingItem;
                // With nothing being edited there is nothing to delete.
                if (item == null) return;
                // Back to the list first, so the list shown after the delete is the visible one.
                dialog.showListMode();
                // The delete itself is left to the ActionRunnable, which runs only if the user
                // confirms.
                ChoiceDialog.showAlertOfFragment(dialog, R.string.playback_remote_sync_delete_title, dialog.U(R.string.playback_remote_sync_delete_message, item.displayName()), R.string.setting_delete, new ActionRunnable(dialog, item, 19));
                return;
            }
            case 4:
                // The flag changes first so that updateEnabledButton draws the new state.
                dialog.enabled = !dialog.enabled;
                dialog.updateEnabledButton();
                return;
            default:
                // Default covers kind 5 and any other value.
                dialog.advancedExpanded = !dialog.advancedExpanded;
                dialog.updateAdvancedToggle();
        }
    }

    // A config is saved only with an http(s) URL; otherwise the URL field shows the error.
    private static void save(RemoteSyncDialog dialog) {
        RemoteSyncConfig item = dialog.editingItem;
        if (item == null) return;
        String url = RemoteSyncDialog.getTextOrEmpty(dialog.binding.url).trim();
        // On a failed check the method returns before touching item, so the stored config keeps
        // its old values.
        if (!url.startsWith("http")) {
            dialog.binding.urlLayout.setError(dialog.T(R.string.remote_sync_url_hint));
            dialog.binding.url.requestFocus();
            return;
        }
        item.name = RemoteSyncDialog.getTextOrEmpty(dialog.binding.name).trim();
        item.url = url;
        item.token = RemoteSyncDialog.getTextOrEmpty(dialog.binding.token).trim();
        item.enabled = dialog.enabled;
        ArrayList sites = new ArrayList();
        // Keys are comma separated and blanks are dropped: "a, ,b" gives [a, b], and an empty
        // field gives an empty list.
        for (String key : RemoteSyncDialog.getTextOrEmpty(dialog.binding.siteKeys).split(",")) if (!TextUtils.isEmpty(key.trim())) sites.add(key.trim());
        item.allowedHosts = sites;
        // Text that does not parse keeps the item's current value, so clearing the field changes
        // nothing.
        item.syncInterval = parseInt(RemoteSyncDialog.getTextOrEmpty(dialog.binding.interval), item.syncInterval);
        item.maxSize = parseInt(RemoteSyncDialog.getTextOrEmpty(dialog.binding.maxItems), item.maxSize);
        item.autoSync = dialog.binding.syncOnStartup.isChecked();
        RemoteSyncRepository.update(item);
        dialog.showListMode();
    }

    private static int parseInt(String text, int fallback) {
        try {
            // Negative numbers clamp to 0: "-5" gives 0, while "abc" gives the fallback.
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
