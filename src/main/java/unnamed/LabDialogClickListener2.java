/*
 * Handles a dialog button press, and kind picks one of five actions. The fields first, second and
 * third are untyped, and each kind casts them to its own types. Kinds 0 and 1 hand a new lab
 * action to ApkInstaller.execute. Kind 2 uninstalls a lab item: it clears its records, stops
 * processes running inside its directory, deletes the directory, clears its installed entry and
 * bin links, then refreshes the dialog helper. Kind 3 deletes one command and runs a callback, and
 * any other kind fills a ReaderActivity's read view with a chapter.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.tornerix.android.tv.lab.LabCustomCommands;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabRecords;
import com.tornerix.android.tv.lab.LabSettings;
import com.tornerix.android.tv.ui.novel.ReaderActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class LabDialogClickListener2 implements DialogInterface.OnClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Always sets kind 3. The activity argument is not stored, and second holds the command rather
     * than an activity.
     */
    public LabDialogClickListener2(Activity activity, LabModels.Item item, LabModels.Command command, Runnable runnable) {
        this.kind = 3;
        this.first = item;
        this.second = command;
        this.third = runnable;
    }

    /**
     * Stores the activity in second, where every kind except 3 reads it. The types cast from first
     * and third depend on kind.
     */
    public LabDialogClickListener2(BaseActivity activity, Object first, Object third, int kind) {
        this.kind = kind;
        this.second = activity;
        this.first = first;
        this.third = third;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ApkInstaller.execute((BaseActivity) second, new LabMenuAction(
                        (BaseActivity) second,
                        (LabModels.Item) first,
                        (LabMenuListener) third,
                        1));
                break;
            case 1:
                ApkInstaller.execute((BaseActivity) second, new LabActionDialog(1,
                        (BaseActivity) second, (ActionListener) third, (LabModels.Item) first));
                break;
            case 2:
                File dir = LabFiles.itemDir((BaseActivity) second, (LabModels.Item) first);
                // Removes the record of each listed command, keyed as item name, slash, command
                // id. A null command list skips this step.
                List<LabModels.Command> submit = ((LabModels.Item) first).commands;
                if (submit != null) {
                    for (LabModels.Command com : submit)
                        LabRecords.remove(((LabModels.Item) first).name + "/" + com.id);
                }
                // Iterates over a copy of the keys because entries are removed during the loop. It
                // drops the item's own key and every key prefixed with the name plus a slash, so
                // for item "foo" the key "foo/x" goes but "foobar" stays.
                for (String cmk : new ArrayList<String>(LabRecords.keys())) {
                    if (cmk.equals(((LabModels.Item) first).name) ||
                            cmk.startsWith(((LabModels.Item) first).name + "/"))
                        LabRecords.remove(cmk);
                }
                String fea = dir.getAbsolutePath();
                // Stop processes whose working directory or root lies inside the item's directory
                File[] source = new File("/proc").listFiles();
                if (source != null) {
                    for (File pf : source) {
                        String fa = pf.getName();
                        // Keeps only /proc entries whose names are all digits, so entries such as
                        // "self" are skipped.
                        boolean fw = true;
                        for (int s_i = 0; s_i < fa.length(); s_i++) {
                            if (!Character.isDigit(fa.charAt(s_i))) {
                                fw = false;
                                break;
                            }
                        }
                        if (!fw) continue;
                        try {
                            File cwdLink = new File(pf, "cwd");
                            String cwd = null;
                            // A failed readlink leaves cwd or root null, and a null link never
                            // matches.
                            try {
                                cwd = android.system.Os.readlink(cwdLink.getAbsolutePath());
                            } catch (Exception ey) {
                            }
                            File rootLink = new File(pf, "root");
                            String root = null;
                            try {
                                root = android.system.Os.readlink(rootLink.getAbsolutePath());
                            } catch (Exception ey) {
                            }
                            // This is a plain string-prefix test against the item directory's
                            // absolute path.
                            if ((cwd != null && cwd.startsWith(fea)) ||
                                    (root != null && root.startsWith(fea))) {
                                int pid = Integer.parseInt(fa);
                                // Process ids of 1 and below are never signalled.
                                if (pid > 1) {
                                    try {
                                        // Sends the default kill first and ignores its failure,
                                        // then always sends kill -9. A failure of the forced kill
                                        // falls to the outer catch, and the loop moves on to the
                                        // next process.
                                        Runtime.getRuntime().exec(new String[]{"kill",
                                                String.valueOf(pid)}).waitFor();
                                    } catch (Exception ey) {
                                    }
                                    Runtime.getRuntime().exec(new String[]{"kill", "-9",
                                            String.valueOf(pid)}).waitFor();
                                }
                            }
                        } catch (Exception e2) {
                        }
                    }
                }
                // Deletes in Java first, then runs rm -rf, using /system/bin/rm when it exists and
                // plain rm from PATH otherwise. Anything still present is deleted recursively once
                // more.
                LabFiles.deleteRecursively(dir);
                String rm = "/system/bin/rm";
                try {
                    if (!new File("/system/bin/rm").exists()) rm = "rm";
                    Runtime.getRuntime().exec(
                            new String[]{rm, "-rf", dir.getAbsolutePath()}).waitFor();
                } catch (Exception ey) {
                }
                if (dir.exists()) LabFiles.deleteRecursively(dir);
                ExecutorService executor = LabSettings.executor;
                // Overwrites the item's installed_ preference with an empty string instead of
                // removing the key.
                LabSettings.prefs().edit().putString("installed_" + ((LabModels.Item) first).name, "").apply();
                // Deletes each bin-directory entry whose link target starts with the item
                // directory. readlink throws for entries that are not symbolic links, which leaves
                // lt null and keeps them.
                java.io.File[] links = LabFiles.binDir((BaseActivity) second).listFiles();
                if (links != null) {
                    String nar = dir.getAbsolutePath();
                    for (java.io.File ld : links) {
                        String lt = null;
                        try {
                            lt = android.system.Os.readlink(ld.getAbsolutePath());
                        } catch (Exception ey) {
                        }
                        if (lt != null && lt.startsWith(nar)) {
                            try {
                                ld.delete();
                            } catch (Exception ley) {
                            }
                        }
                    }
                }
                // Shows a toast made of the item name and a fixed suffix, then refreshes the
                // dialog helper held in third.
                PlaybackHelper.showToast(((LabModels.Item) first).name + " 已卸载");
                ((LabDialogHelper) third).refresh();
                break;
            case 3:
                // The command's record is removed first, whatever kind of command it is.
                LabRecords.remove(((LabModels.Item) first).name + "/" + ((LabModels.Command) second).id);
                String cid = ((LabModels.Command) second).id;
                // Ids starting with custom_ are looked up in the item's custom command list. The
                // first entry with the same id is removed and the list is saved, and if nothing
                // matches nothing is saved.
                if (cid != null && cid.startsWith("custom_")) {
                    List<LabCustomCommands.CustomCommand> customCommands = LabCustomCommands.list(((LabModels.Item) first).name);
                    for (int i = 0; i < customCommands.size(); i++) {
                        if (((LabModels.Command) second).id.equals(customCommands.get(i).id)) {
                            customCommands.remove(i);
                            LabCustomCommands.save(((LabModels.Item) first).name, customCommands);
                            break;
                        }
                    }
                } else {
                    ExecutorService executorService = LabSettings.executor;
                    LabSettings settings = ExoLabHolder.settings;
                    String name = ((LabModels.Item) first).name;
                    // Other commands lose their entry in the item's override map, and the whole
                    // map is rewritten as JSON under cmd_overrides_ plus the item name.
                    Map map = settings.overrides(name);
                    map.remove(((LabModels.Command) second).id);
                    LabSettings.prefs().edit()
                            .putString(CommonUtils.concat("cmd_overrides_", name), settings.gson.toJson(map))
                            .apply();
                }
                ((Runnable) third).run();
                break;
            default:
                // Hides the loading view (8 is View.GONE), sets the chapter content and its
                // bookmarks, and sets the seek bar maximum to the last page index. The maximum is
                // clamped at 0, so 10 pages give 9 and 0 pages give 0.
                int defaultValue = ReaderActivity.DEFAULT_VALUE;
                ReaderActivity readerActivity = (ReaderActivity)second;
                String chapterName = (String) first;
                String chapterListJson = (String) third;
                readerActivity.loadingView.setVisibility(8);
                readerActivity.readView.setContent(chapterName, chapterListJson);
                readerActivity.readView.setBookmarks(readerActivity.bookmarkStore.forChapter(readerActivity.chapter));
                readerActivity.seekBar.setMax(Math.max(0, readerActivity.readView.getTotalPage() - 1));
        }
    }
}
