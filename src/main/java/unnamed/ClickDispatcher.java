/*
 * Routes clicks for many screens through one View.OnClickListener: the integer kind picks a switch
 * case, and that case casts target and arg to the types it needs and acts on them. All three
 * fields are final, so each instance behaves the same on every click. A target or arg whose type
 * does not match its kind throws ClassCastException at the cast when the click arrives. Kinds 0 to
 * 28 have their own cases, and any other kind falls to the default case, which handles the LUT
 * quick panel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.ComicSourceConfig;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabClickHandler;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabHelper;
import com.tornerix.android.tv.lab.LabItemAdapter;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;
import com.tornerix.android.tv.lab.LabTask;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.SearchActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

public final class ClickDispatcher
    implements View.OnClickListener {

    /**
     * The object the chosen case acts on, such as a dialog, adapter, activity or controller; its
     * runtime type has to match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * The second object for the case, usually the clicked item; only kind 24 checks it for null,
     * and elsewhere a null arg fails once the case dereferences it.
     */
    public final Object arg;
    /**
     * Picks the switch case in onClick.
     */
    public final int kind;

    /**
     * Always builds a kind 24 dispatcher; passing a null listener means the click only dismisses
     * the dialog.
     */
    public ClickDispatcher(View.OnClickListener listener, Dialog dialog) {
        this.kind = 24;
        this.arg = listener;
        this.target = dialog;
    }

    /**
     * General form: the caller must pair kind with a target and arg of the types that kind's case
     * casts to.
     */
    public ClickDispatcher(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Held in a local so both LUT double-click cases can choose it when the toggle leaves the
        // entry unfavorited.
        int unfavorited = R.string.lut_unfavorited;
        switch (kind) {
            // Kind 0: the dialog is dismissed first, so the callback runs once the dialog is
            // already closing.
            case 0: {
                Dialog dialog = (Dialog) target;
                DismissCallback callback = (DismissCallback) arg;
                dialog.dismiss();
                callback.run();
                return;
            }
            case 1: {
                PagingScroller scroller = (PagingScroller) target;
                Channel channel = (Channel) arg;
                scroller.listener.onChannelClick(channel, false);
                return;
            }
            case 2:
                ((ButtonFocusHandler) target).select((String) arg);
                return;
            case 3:
                ((SiteFilterController) target).onInputSubmit((EditText) arg);
                return;
            // Kind 4: when the name resolves to a site, both its key and its display name are
            // removed from selectedKeys; otherwise the name itself is removed. The chips are then
            // redrawn from the updated list.
            case 4: {
                SiteFilterController controller = (SiteFilterController) target;
                String name = (String) arg;
                Site site = ComicSourceConfig.findSite(name);
                ArrayList filters = controller.selectedKeys;
                if (site != null) {
                    filters.remove(site.getKey());
                    controller.selectedKeys.remove(site.getDisplayName());
                } else {
                    filters.remove(name);
                }
                controller.refreshChips();
                return;
            }
            // Kind 5 flips warmup: with mode 0 it stores csp_warmup as true and sets the mode to
            // 1; with any other mode it stores false and leaves the mode unchanged. The button is
            // restyled before the action runs.
            case 5: {
                MaterialButton button = (MaterialButton) target;
                RefreshAction action = (RefreshAction) arg;
                if (KeywordType.getCspWarmupMode() == 0) {
                    Prefs.putValue(Boolean.TRUE, "csp_warmup");
                    Prefs.putInt(1, "csp_warmup_mode");
                } else {
                    Prefs.putValue(Boolean.FALSE, "csp_warmup");
                }
                ButtonStyler.refresh(button);
                action.run();
                return;
            }
            // Kind 6: arg is an array whose first slot is read at click time, so a dialog stored
            // there after construction is still dismissed; a null slot skips the dismiss.
            case 6: {
                RefreshAction action = (RefreshAction) target;
                Dialog[] dialogs = (Dialog[]) arg;
                WarmupSettings.refresh(1);
                action.run();
                Dialog dialog = dialogs[0];
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            // Kind 7: the key is stored before refreshTabs and loadResults, so both work from the
            // newly selected key.
            case 7: {
                DanmakuSearchDialog dialog = (DanmakuSearchDialog) target;
                dialog.selectedKey = (String) arg;
                dialog.refreshTabs();
                dialog.loadResults();
                return;
            }
            case 8: {
                DefaultErrorActivity activity = (DefaultErrorActivity) target;
                CaocConfig config = (CaocConfig) arg;
                CustomActivityOnCrash.restartApplication(activity, config);
                return;
            }
            case 9: {
                DeviceAdapter adapter = (DeviceAdapter) target;
                Device device = (Device) arg;
                ((DeviceListener) adapter.listener).onDeviceSelected(device);
                return;
            }
            // Kind 10: EPG entries whose isFuture() is true are ignored; all others are forwarded
            // to the listener.
            case 10: {
                EpgAdapter adapter = (EpgAdapter) target;
                EpgData epg = (EpgData) arg;
                if (!epg.isFuture()) {
                    adapter.listener.onEpgClick(epg);
                }
                return;
            }
            // Kinds 11 and 13 run the same code: the episode goes to the adapter's owner.
            case 11: {
                AdapterHolder adapter = (AdapterHolder) target;
                Episode episode = (Episode) arg;
                ((EpisodeCallback) adapter.owner).onEpisodeSelected(episode);
                return;
            }
            case 12: {
                FragmentHolder adapter = (FragmentHolder) target;
                PageItem entry = (PageItem) arg;
                ((EpisodeGroupListener) adapter.owner).onEntryClick(entry);
                return;
            }
            case 13: {
                AdapterHolder adapter = (AdapterHolder) target;
                Episode episode = (Episode) arg;
                ((EpisodeCallback) adapter.owner).onEpisodeSelected(episode);
                return;
            }
            // Kind 14: a directory opens as a folder. In reader mode, a file whose lowercased name
            // ends in one of the listed extensions opens in WebReaderActivity and this activity
            // stays open. Any other file is returned as the result and the activity finishes. For
            // example, "Book.EPUB" becomes "book.epub" and opens in the reader, while "notes.doc"
            // is returned.
            case 14: {
                FileListAdapter adapter = (FileListAdapter) target;
                File file = (File) arg;
                FileActivity activity = adapter.activity;
                if (file.isDirectory()) {
                    activity.openFolder(file);
                } else {
                    if (activity.readerMode) {
                        String name = file.getName().toLowerCase();
                        if (name.endsWith(".txt") || name.endsWith(".html") || name.endsWith(".htm") || name.endsWith(".epub")
                                || name.endsWith(".zip") || name.endsWith(".pdf") || name.endsWith(".jpg")
                                || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")
                                || name.endsWith(".gif") || name.endsWith(".bmp")) {
                            Intent intent = new Intent(activity, WebReaderActivity.class);
                            intent.putExtra("localPath", file.getAbsolutePath());
                            activity.startActivity(intent);
                            return;
                        }
                    }
                    activity.setResult(-1, new Intent().setData(Uri.fromFile(file)));
                    activity.finish();
                }
                return;
            }
            case 15: {
                FragmentHolder adapter = (FragmentHolder) target;
                Flag flag = (Flag) arg;
                ((FlagListener) adapter.owner).onFlagClick(flag);
                return;
            }
            case 16: {
                CloudFragment fragment = (CloudFragment) target;
                String path = (String) arg;
                // Null or empty paths are ignored. The repository page and the path as its query
                // are stored before the task is queued.
                if (!TextUtils.isEmpty(path)) {
                    fragment.page = 1;
                    fragment.repoQuery = path;
                    fragment.runTask("\u8bfb\u53d6\u7528\u6237\u4ed3\u5e93\u4e2d", new RepoFetchTask(fragment, path, 0));
                }
                return;
            }
            // Kind 17 uses the same adapter type as kind 10 but forwards a group with no extra
            // check.
            case 17: {
                EpgAdapter adapter = (EpgAdapter) target;
                Group group = (Group) arg;
                adapter.listener.onGroupClick(group);
                return;
            }
            // Kind 18: in delete mode the history entry is deleted and synced on the activity's
            // worker, with RunnableTask kind 19 as the follow-up. Otherwise the video opens using
            // the entry's site key, id, name, picture and wall picture.
            case 18: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                History history = (History) arg;
                boolean deleteMode = adapter.deleteMode;
                HistoryActivity activity = adapter.activity;
                if (deleteMode) {
                    activity.worker.submit(history.deleteAndSync(), new RunnableTask(activity, 19));
                } else {
                    VideoActivity.start(activity, history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic(), null,
                            false, history.getWallPic(), null, null);
                }
                return;
            }
            // Kind 19: the word's title fills the keyword box and the caret moves to its end, e.g.
            // "abc" selects position 3. The search then runs.
            case 19: {
                SearchWordAdapter adapter = (SearchWordAdapter) target;
                Word.Data word = (Word.Data) arg;
                SearchFragment panel = adapter.clickListener;
                String title = word.getTitle();
                ((TextInputEditText) panel.binding.keyword).setText(title);
                ((TextInputEditText) panel.binding.keyword).setSelection(title.length());
                panel.search();
                return;
            }
            case 20: {
                KeepAdapter adapter = (KeepAdapter) target;
                Keep keep = (Keep) arg;
                boolean deleteMode = adapter.deleteMode;
                KeepActivity activity = adapter.activity;
                if (deleteMode) {
                    // The delete goes to the activity's worker, with KeepEditTask as the
                    // follow-up.
                    activity.worker.submit(keep.delete(), new KeepEditTask(activity));
                } else {
                    // There are three paths. With no stored config, the app falls back to a search
                    // by name. A config other than the current one is loaded first, with
                    // DispatchCallback kind 0 passed to continue. The current config opens the video
                    // directly.
                    Config config = Config.find(keep.getCid());
                    if (config == null) {
                        SearchActivity.start(activity, keep.getVodName(), null, null, null);
                    } else if (keep.getCid() != HistoryRepository.getKey()) {
                        HistoryRepository.load(config, new DispatchCallback(activity, keep, 0));
                    } else {
                        VideoActivity.start(activity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic(), null,
                                false, null, null, null);
                    }
                }
                return;
            }
            // Kind 21: the dialog closes before the request starts, and the request gets a LabTask
            // of kind 0 for this activity.
            case 21: {
                LabActivity activity = (LabActivity) target;
                AppCompatDialog dialog = (AlertDialog) arg;
                int[] ids = LabActivity.IDS;
                dialog.dismiss();
                LabHelper.request(activity, new LabTask(activity, 0));
                return;
            }
            // Kind 22: the state's owner, panel and payload go to LabClickHandler together with
            // the click.
            case 22: {
                LabState state = (LabState) target;
                LabModels.Click click = (LabModels.Click) arg;
                LabClickHandler.handle(state.owner, state.panel, click, state.payload);
                return;
            }
            // Kind 23: only the item's name is passed on, under the "item" extra, and the
            // adapter's activity starts the detail screen.
            case 23: {
                LabItemAdapter adapter = (LabItemAdapter) target;
                LabModels.Item item = (LabModels.Item) arg;
                Context context = adapter.activity;
                String name = item.name;
                Intent intent = new Intent(context, LabDetailActivity.class);
                intent.putExtra("item", name);
                context.startActivity(intent);
                return;
            }
            // Kind 24: a non-null listener takes the click instead of the default dismiss, so the
            // dialog stays open unless that listener closes it.
            case 24: {
                View.OnClickListener listener = (View.OnClickListener) arg;
                Dialog dialog = (Dialog) target;
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                }
                return;
            }
            // Kind 25: the listener hears about the new live source before the dialog is
            // dismissed.
            case 25: {
                LiveAdapter adapter = (LiveAdapter) target;
                Live live = (Live) arg;
                LiveDialogFragment dialog = (LiveDialogFragment) adapter.owner;
                dialog.listener.onLiveChanged(live);
                dialog.dismiss();
                return;
            }
            // Kind 26: entries whose isFuture() is true are ignored. For other entries the
            // callback is optional, and the dialog is dismissed even when there is no callback.
            case 26: {
                FragmentHolder adapter = (FragmentHolder) target;
                EpgData epg = (EpgData) arg;
                if (!epg.isFuture()) {
                    LiveProgramDialog dialog = (LiveProgramDialog) adapter.owner;
                    ActionConsumer callback = dialog.callback;
                    if (callback != null) {
                        callback.accept(epg);
                    }
                    dialog.dismiss();
                }
                return;
            }
            // Kind 27: the tab is stored first, so the site list and tabs rebuild from the new
            // selection.
            case 27: {
                LocalSourceDialog dialog = (LocalSourceDialog) target;
                String path = (String) arg;
                dialog.selectedTab = path;
                dialog.refreshSiteList();
                dialog.rebuildTabs();
                return;
            }
            // Kind 28: a null entry skips double-click detection and goes straight to apply(null).
            case 28: {
                FragmentHolder adapter = (FragmentHolder) target;
                FocusArgument item = (FocusArgument) arg;
                PlayView dialog = (PlayView) adapter.owner;
                LutEntry entry = item.entry;
                if (entry != null) {
                    long now = SystemClock.uptimeMillis();
                    String id = entry.id;
                    // A second click on the same entry within 450 ms toggles its favorite state.
                    boolean doubleClick = id.equals(dialog.lastClickId) && now - dialog.lastClickTime <= 450L;
                    dialog.lastClickId = id;
                    dialog.lastClickTime = now;
                    // Trace: a first click at 1000 ms stores the id and the time, and a second
                    // click on the same id at 1300 ms is 300 ms later, at most 450, so it toggles.
                    // A click at 1500 ms would be 700 ms after the first.
                    if (doubleClick) {
                        boolean favorited = LutFavorites.toggle(entry);
                        int message;
                        // The catalog is re-sorted under its lock with the favorite ids read after
                        // the toggle, so the new favorite state shapes the order.
                        synchronized (LutCatalog.LOCK) {
                            ArrayList entries = LutCatalog.entries;
                            if (entries != null) {
                                LinkedHashSet ids = LutFavorites.getIds();
                                Collections.sort(entries, new LutComparator(ids, 0));
                            }
                            message = favorited ? R.string.lut_favorited : unfavorited;
                        }
                        Notify.show(message);
                        // Clearing the stored click makes a third quick click count as a new first
                        // click, so one burst cannot toggle twice.
                        dialog.lastClickId = null;
                        dialog.lastClickTime = 0L;
                        dialog.rebuild();
                        dialog.refresh(false);
                        return;
                    }
                }
                // Single clicks, and the first click of a pair, apply the entry; a double click
                // returns before reaching this line.
                dialog.apply(entry);
                return;
            }
            // Default kind: the same double-click toggle runs for LutQuickPanel, but without
            // rebuild, and the optional onChange runs after the refresh.
            default: {
                FragmentHolder adapter = (FragmentHolder) target;
                FocusArgument item = (FocusArgument) arg;
                LutQuickPanel panel = (LutQuickPanel) adapter.owner;
                LutEntry entry = item.entry;
                if (entry != null) {
                    long now = SystemClock.uptimeMillis();
                    String id = entry.id;
                    // A second click on the same entry within 450 ms toggles its favorite state.
                    boolean doubleClick = id.equals(panel.lastClickId) && now - panel.lastClickTime <= 450L;
                    panel.lastClickId = id;
                    panel.lastClickTime = now;
                    if (doubleClick) {
                        boolean favorited = LutFavorites.toggle(entry);
                        int message;
                        synchronized (LutCatalog.LOCK) {
                            ArrayList entries = LutCatalog.entries;
                            if (entries != null) {
                                LinkedHashSet ids = LutFavorites.getIds();
                                Collections.sort(entries, new LutComparator(ids, 0));
                            }
                            message = favorited ? R.string.lut_favorited : unfavorited;
                        }
                        Notify.show(message);
                        panel.lastClickId = null;
                        panel.lastClickTime = 0L;
                        panel.refresh(false);
                        Runnable onChange = panel.onChange;
                        if (onChange != null) {
                            onChange.run();
                        }
                        return;
                    }
                }
                panel.apply(entry);
                return;
            }
        }
    }
}
