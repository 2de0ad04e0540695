package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.ui.activity.FileActivity;

import java.util.ArrayList;

/**
 * The buttons of the player button dialog: kind 0 puts every button back in its first order and
 * shows them all, 1 closes the dialog. The buttons of the local source dialog: 0 shows or hides
 * secret sites, 1 scans the local folder, 2 deletes every local site, 3 imports a picked file, 4
 * scans a picked folder, 5 picks the PHP root, 6 checks every listed site, 7 inverts the checks
 * of the listed sites, 8 deletes the checked sites.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final PlayerButtonConfigDialog dialog;
    public final LocalSourceDialog local;
    public final int kind;

    public ButtonClickListener(PlayerButtonConfigDialog dialog, int kind) {
        this.dialog = dialog;
        this.local = null;
        this.kind = kind;
    }

    public ButtonClickListener(LocalSourceDialog local, int kind) {
        this.dialog = null;
        this.local = local;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (local != null) {
            onLocalClick();
            return;
        }
        if (kind != 0) {
            dialog.dismiss();
            return;
        }
        Prefs.remove("player_button_order");
        Prefs.remove("player_button_hidden");
        ArrayList items = (ArrayList) dialog.adapter.items;
        items.clear();
        items.addAll(ListStore.loadDefaults());
        dialog.adapter.notifyDataSetChanged();
        dialog.updateSummary();
        if (dialog.prefsHelper != null) dialog.prefsHelper.run();
    }

    public void onLocalClick() {
        switch (kind) {
            case 0:
                AppSettings.showSecret = !AppSettings.showSecret;
                // onPrepareDialog sets the eye icon from the setting; the tabs and list follow it.
                local.onPrepareDialog();
                local.reloadSites();
                return;
            case 1:
                // Scanning reads the disk, so it runs off the main thread; StreamPump posts the
                // result back to the dialog.
                TaskExecutor.execute(new StreamPump(local, AppSettings.getLocalPrefix(), 7));
                return;
            case 2: {
                ArrayList keys = new ArrayList();
                for (Site site : AppSettings.getLocalSites()) keys.add(site.getKey());
                deleteSites(keys);
                return;
            }
            case 3:
            case 4:
            case 5: {
                // The request code is the kind; folders are asked for except for a file import.
                Intent intent = new Intent(local.requireContext(), FileActivity.class);
                if (kind != 3) intent.putExtra("select_dir", true);
                local.startActivityForResult(intent, kind);
                return;
            }
            case 6:
            case 7: {
                // Acts on the sites the list shows now (the current tab and search).
                for (Object item : (ArrayList) local.adapter.items) {
                    String key = ((Site) item).getKey();
                    if (kind == 7 && local.tabNames.contains(key)) local.tabNames.remove(key);
                    else local.tabNames.add(key);
                }
                local.adapter.notifyDataSetChanged();
                return;
            }
            default:
                deleteSites(new ArrayList(local.tabNames));
        }
    }

    // Deletes the sites with these keys, tells how many, reloads the list and saves the config.
    public void deleteSites(ArrayList keys) {
        AppSettings.deleteSites(keys);
        local.tabNames.removeAll(keys);
        ((MaterialTextView) local.binding.status).setText(local.getString(R.string.local_source_deleted, keys.size()));
        local.reloadSites();
        HistoryRepository.saveConfig(AppState.repository.getConfig(), new ReloadCallback(2));
    }
}
