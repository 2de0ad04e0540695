/*
 * One listener class serves two dialogs, and the constructor decides which one. Each constructor
 * sets one target and leaves the other null, so only the matching onClick can be used: the
 * DialogInterface click belongs to the user agent dialog and the View click to the TMDB dialog.
 * Saving the TMDB settings reads the five text fields into a new JSON object, carries the stored
 * site lists over, and stores the result through TmdbSettings. Editing the sites opens a second
 * dialog on top, writes the whole stored config back with only the two lists replaced, and then
 * refreshes the site summary.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.bean.TmdbConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of the user agent dialog: kind 0 stores the agent, 1 closes the dialog. For the
 * TMDB dialog: kind 0 edits the matched and skipped sites, 1 closes it, 2 saves the settings.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final UserAgentDialogFragment dialog;
    public final TmdbConfigDialog tmdbDialog;
    /**
     * Any kind other than 0 closes: in the View click, any kind other than 0 or 2 dismisses the
     * TMDB dialog.
     */
    public final int kind;

    public DialogButtonListener(UserAgentDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.tmdbDialog = null;
        this.kind = kind;
    }

    public DialogButtonListener(TmdbConfigDialog tmdbDialog, int kind) {
        this.dialog = null;
        this.tmdbDialog = tmdbDialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) dialog.saveUserAgent();
        else dialog.dismissInternal(false, false);
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) editSites();
        else if (kind == 2) saveTmdb();
        else tmdbDialog.dismiss();
    }

    // The fields as typed; the site lists stay as stored. A JWT ("eyJ…") is a v4 access token,
    // anything else a v3 API key.
    public final void saveTmdb() {
        // Read first so the stored enabled and disabled lists go into the new object unchanged,
        // since the fields of this dialog do not edit them.
        TmdbConfig old = TmdbSettings.getConfig();
        // Starts empty, so only the properties added below are passed to save.
        JsonObject root = new JsonObject();
        String key = TmdbConfigDialog.textOf(tmdbDialog.apiKeyInput).trim();
        // Only one of the two properties is written: a value beginning with eyJ goes under
        // accessToken, any other value goes under apiKey.
        root.addProperty(key.startsWith("eyJ") ? "accessToken" : "apiKey", key);
        root.addProperty("language", TmdbConfigDialog.textOf(tmdbDialog.langInput).trim());
        root.addProperty("apiHost", TmdbConfigDialog.textOf(tmdbDialog.apiHostInput).trim());
        root.addProperty("imageHost", TmdbConfigDialog.textOf(tmdbDialog.imageHostInput).trim());
        root.addProperty("omdbApiKey", TmdbConfigDialog.textOf(tmdbDialog.omdbInput).trim());
        TmdbConfigDialog.putStringArray(root, "enabledSites", old.getEnabledSites());
        TmdbConfigDialog.putStringArray(root, "disabledSites", old.getDisabledSites());
        TmdbSettings.save(root);
        // Dismissed only after save returns.
        tmdbDialog.dismiss();
    }

    // Site keys or names, comma separated: the matched list (empty matches every site) and the
    // skipped list.
    public final void editSites() {
        Context context = tmdbDialog.getContext();
        // The current lists fill the two fields, joined with commas, so saving without edits
        // writes them back as they were.
        TmdbConfig config = TmdbSettings.getConfig();
        EditText enabled = new EditText(context);
        enabled.setHint("启用匹配的站点（key 或名称，逗号分隔，留空为全部）");
        enabled.setText(TextUtils.join(",", config.getEnabledSites()));
        EditText skipped = new EditText(context);
        skipped.setHint("跳过的站点（key 或名称，逗号分隔）");
        skipped.setText(TextUtils.join(",", config.getDisabledSites()));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = DisplayUtil.dp2px(20);
        // With 20 dp, the box gets 20 dp at both sides, 10 dp at the top and none at the bottom.
        box.setPadding(pad, pad / 2, pad, 0);
        box.addView(enabled);
        box.addView(skipped);
        new AlertDialog.Builder(context)
                .setTitle("TMDB 站点匹配")
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", (d, which) -> {
                    // The config is read again when Save is pressed, not reused from when the
                    // dialog opened, and Gson turns all of it into a tree so every other setting
                    // passes through unchanged.
                    JsonObject root = new Gson().toJsonTree(TmdbSettings.getConfig()).getAsJsonObject();
                    // The old lists are removed so that only the typed lists are written back.
                    root.remove("enabledSites");
                    root.remove("disabledSites");
                    TmdbConfigDialog.putStringArray(root, "enabledSites", split(TmdbConfigDialog.textOf(enabled)));
                    TmdbConfigDialog.putStringArray(root, "disabledSites", split(TmdbConfigDialog.textOf(skipped)));
                    TmdbSettings.save(root);
                    // Runs after the save so the summary shows the lists just stored.
                    tmdbDialog.updateSiteSummary();
                })
                .show();
    }

    private static List<String> split(String text) {
        List<String> items = new ArrayList<>();
        // Splits on the ASCII comma, the full-width comma and newlines, trimming each piece and
        // dropping blank ones; for example "a, b，\n c,," gives [a, b, c], and empty text gives an
        // empty list.
        for (String item : text.split("[,，\\n]")) {
            if (!item.trim().isEmpty()) items.add(item.trim());
        }
        return items;
    }
}
