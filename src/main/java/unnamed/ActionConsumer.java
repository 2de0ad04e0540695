/*
 * Runs one action, chosen by the kind number fixed at construction, against a captured target and
 * the value passed to accept. An instance can be handed to anything that takes a Consumer, such as
 * a stream's forEach or a permission or data callback. accept casts the target and the argument to
 * the types that kind expects, so pairing a kind with the wrong objects ends in a
 * ClassCastException. The actions include loading sites into a result list, filling sets and
 * lists, writing danmaku preferences, marking list items selected, opening a dialog after a
 * permission result and deleting a file tree.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tv.bean.EpgData;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Live;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Value;
import com.tornerix.android.tv.service.ManageService;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.LongConsumer;

import org.eclipse.jgit.internal.util.ShutdownHook;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.transport.BasePackFetchConnection;
import org.eclipse.jgit.transport.BundleWriter;
import org.mozilla.javascript.CompilerEnvirons;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * Both fields are final, so an instance keeps the same action and target for every accept call.
 */
public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept: values 0 to 27 have their own case, and any other value takes
     * the default branch, which sets a VodFragment title.
     */
    public final int kind;
    /**
     * The object the action works on; its expected type depends on kind, for example a SiteLoader
     * for 0, a HashSet for 1 or a FileCleaner for 16.
     */
    public final Object target;

    public ActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Dispatches on kind, and each branch casts obj to its own type, so obj may be a SiteEntry, a
     * Boolean permission result, a Float, a File, a path String and so on.
     */
    @Override
    public final void accept(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                SiteLoader siteLoader = (SiteLoader) target;
                SiteEntry siteEntry = (SiteEntry) obj;
                // A load that throws SkipException adds nothing to results, and a ParseFailure
                // goes to the loader's onFailure; any other exception escapes accept. Only a
                // successful load appends, so results keeps entries in the order accept is called.
                try {
                    SiteRequest siteRequest = (SiteRequest) siteEntry;
                    SiteResult siteResult = (SiteResult) siteLoader.load(siteRequest);
                    ArrayList arrayList = (ArrayList) siteLoader.results;
                    arrayList.add(siteResult);
                } catch (SkipException ignored) {
                } catch (ParseFailure e) {
                    siteLoader.onFailure(e);
                }
                break;
            case 1:
                HashSet hashSet = (HashSet) target;
                // Adding a string already in the set leaves the set unchanged, so duplicates
                // collapse.
                hashSet.add((String) obj);
                break;
            case 2:
                JGitInternals.markReachable((BasePackFetchConnection) target, (ObjectId) obj);
                break;
            case 3:
                ActionConsumer activityDataConsumer = (ActionConsumer) target;
                Danmaku danmaku = (Danmaku) obj;
                // The danmaku is not applied here but posted through App.post as a DispatchTask3
                // with kind 25, so the work happens when the posted task runs, not inside this
                // call.
                App.post(new DispatchTask3(activityDataConsumer, danmaku, 25));
                break;
            case 4:
                ErrorReporter2 errorReporter2 = (ErrorReporter2) target;
                float floatValue = ((Float) obj).floatValue();
                // The ErrorReporter2's type picks the preference key. Types 9 to 16 each have
                // their own key, and every other type, including values below 9, stores the float
                // as the line spacing.
                switch (errorReporter2.type) {
                    case 9:
                        Prefs.put(floatValue, "danmaku_text_scale");
                        break;
                    case 10:
                        Prefs.put(floatValue, "danmaku_transparency");
                        break;
                    case 11:
                        Prefs.put(floatValue, "danmaku_shadow_transparency");
                        break;
                    case 12:
                        Prefs.put(floatValue, "danmaku_stroke_width_multiplier");
                        break;
                    case 13:
                        Prefs.put(floatValue, "danmaku_projection_offset_x");
                        break;
                    case 14:
                        Prefs.put(floatValue, "danmaku_projection_offset_y");
                        break;
                    case 15:
                        Prefs.put(floatValue, "danmaku_projection_transparency");
                        break;
                    case 16:
                        Prefs.put(floatValue, "danmaku_scroll_gap_ratio");
                        break;
                    default:
                        Prefs.put(floatValue, "danmaku_line_spacing");
                        break;
                }
                break;
            // The Float is narrowed with longValue, which drops the fraction toward zero: 2.9f is
            // passed on as 2 and -2.9f as -2.
            case 5:
                ((LongConsumer) target).accept(((Float) obj).longValue());
                break;
            case 6:
                ((BundleWriter) target).include((Ref) obj);
                break;
            case 7:
                FileActivity fileActivity = (FileActivity) target;
                Boolean fileGranted = (Boolean) obj;
                int fileCode = FileActivity.REQUEST_CODE;
                String[] permissions = ViewFinder.PERMISSIONS;
                // Opens the root of external storage in the file activity.
                fileActivity.openFolder(Environment.getExternalStorageDirectory());
                break;
            case 8:
                Filter.select((Filter) target, (Value) obj);
                break;
            case 9:
                HomeActivity homeActivity = (HomeActivity) target;
                Boolean homeGranted = (Boolean) obj;
                int homeCode = HomeActivity.REQUEST_CODE;
                BookmarkStore bookmarkStore = new BookmarkStore();
                bookmarkStore.activity = homeActivity;
                // Asks for the notification permission through a BookmarkStore bound to the home
                // activity, with an AppHolder as the launch argument.
                bookmarkStore.request("android.permission.POST_NOTIFICATIONS").launch(new AppHolder());
                break;
            case 10:
                PageModel pageModel = (PageModel) target;
                Boolean pageGranted = (Boolean) obj;
                // Does nothing once the page model is inactive. When permission was granted,
                // consumed becomes the negation of what the handler returns (true ^ x flips x), so
                // a handler returning true leaves consumed false. update runs whether or not
                // permission was granted.
                if (pageModel.active) {
                    if (pageGranted) {
                        pageModel.consumed = true ^ pageModel.handler.handle(pageModel);
                    }
                    pageModel.update();
                    break;
                }
                break;
            case 11:
                Keep.sync((Keep) target, (Config) obj);
                break;
            case 12:
                Live live = (Live) target;
                Live live2 = (Live) obj;
                int liveCode = LiveActivity.REQUEST_CODE;
                // Passes the captured Live to setSelected on the Live being visited.
                live2.setSelected(live);
                break;
            case 13:
                ((LiveActivity) target).setEpg((EpgData) obj);
                break;
            // Same as kind 12, but the reference Live is read from the factory's home field on
            // each call, so a change to home takes effect from the next item.
            case 14:
                LiveConfigFactory configHolder = (LiveConfigFactory) target;
                ((Live) obj).setSelected(configHolder.home);
                break;
            case 15:
                BaseActivity baseActivity = (BaseActivity) target;
                // A denied permission only shows a toast, and no service or dialog is set up.
                if (!((Boolean) obj).booleanValue()) {
                    PlaybackHelper.showToastResource(R.string.setting_custom_csp_permission_required);
                    break;
                } else {
                    ManageService manageService = ManageService.instance;
                    // ConfigManager init and ManageService.prepare run before startService, and
                    // the two URLs are read only after that for the dialog's message and buttons.
                    ConfigManager.INSTANCE.init();
                    ManageService.prepare();
                    ConfigManager.startService(baseActivity, new Intent(baseActivity, ManageService.class).setAction("com.lanmo.android.lab.manage.START"));
                    String url = ManageService.getUrl();
                    String lanUrl = ManageService.getLanUrl();
                    SpiderDebug.log("server", "manage page ready url=%s lan=%s", url, lanUrl);
                    View view = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_manage_page, null, false);
                    // Tracks the id of the view being looked up, so a missing one can be reported
                    int missingId = R.id.contentScroll;
                    // Each required child view is looked up in turn, and missingId moves to the
                    // next ID before its lookup. When a lookup returns null, the nested ifs fall
                    // through and the report names exactly that view.
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.find(view, R.id.contentScroll);
                    if (nestedScrollView != null) {
                        missingId = R.id.copy;
                        MaterialButton materialButton = (MaterialButton) ViewFinder.find(view, R.id.copy);
                        if (materialButton != null) {
                            missingId = R.id.footer;
                            if (((LinearLayoutCompat) ViewFinder.find(view, R.id.footer)) != null) {
                                missingId = R.id.message;
                                MaterialTextView materialTextView = (MaterialTextView) ViewFinder.find(view, R.id.message);
                                if (materialTextView != null) {
                                    missingId = R.id.open;
                                    MaterialButton materialButton2 = (MaterialButton) ViewFinder.find(view, R.id.open);
                                    if (materialButton2 != null) {
                                        missingId = R.id.stop;
                                        MaterialButton materialButton3 = (MaterialButton) ViewFinder.find(view, R.id.stop);
                                        if (materialButton3 != null) {
                                            missingId = R.id.title;
                                            if (((MaterialTextView) ViewFinder.find(view, R.id.title)) != null) {
                                                // Only when all seven lookups succeed is the root
                                                // cast and the dialog built; the break below then
                                                // skips the missing-view report.
                                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                                                materialTextView.setText(baseActivity.getString(R.string.manage_page_dialog_message, lanUrl, url));
                                                ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
                                                // The scroll area is capped at the smaller of 300 dp
                                                // and 34% of the screen height. On a 1000 px tall
                                                // screen 0.34 gives 340 px, so if 300 dp were 600 px
                                                // the height becomes 340.
                                                layoutParams.height = Math.min(DisplayUtil.dpToPx(300), Math.round(DisplayUtil.getScreenHeight(baseActivity) * 0.34f));
                                                nestedScrollView.setLayoutParams(layoutParams);
                                                // Builds the dialog around the inflated layout, with
                                                // 0.68f, 0.92f and 640 as its last three arguments.
                                                // It must exist before the stop button's listener is
                                                // created, since that listener is given the dialog.
                                                Dialog dialog = Prefs.createDialog(baseActivity, null, linearLayoutCompat, null, null, null, null, null, null, 0.68f, 0.92f, 640);
                                                // The open button gets the main URL and the copy
                                                // button the LAN URL, each through a
                                                // LinkClickListener with its own kind.
                                                materialButton2.setOnClickListener(new LinkClickListener(baseActivity, url, 2));
                                                materialButton.setOnClickListener(new LinkClickListener(baseActivity, lanUrl, 3));
                                                materialButton3.setOnClickListener(new DialogDismissListener(baseActivity, dialog, 1));
                                                dialog.show();
                                                // Focus goes to the open button after show, so key
                                                // navigation starts on it.
                                                materialButton2.requestFocus();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null; getResourceName turns missingId
                    // into its resource name for the message.
                    ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                break;
            case 16:
                FileCleaner fileCleaner = (FileCleaner) target;
                File file = (File) obj;
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    // Children are deleted first, recursing with a new kind-16 consumer for each.
                    // listFiles returns null for a plain file or an unreadable directory, so those
                    // go straight to delete.
                    Arrays.stream(listFiles).forEach(new ActionConsumer(fileCleaner, 16));
                }
                // Deleting last matters, because File.delete fails on a directory that still has
                // entries.
                file.delete();
                break;
            case 17:
                Danmaku danmaku2 = (Danmaku) target;
                Danmaku danmaku3 = (Danmaku) obj;
                // Marks the visited danmaku selected exactly when its URL equals the captured
                // one's and clears it otherwise, so only matching entries stay selected.
                danmaku3.setSelected(danmaku3.getUrl().equals(danmaku2.getUrl()));
                break;
            case 18:
                RhinoInternals.configure((Scriptable) target, (CompilerEnvirons) obj);
                break;
            case 19:
                ((NameValueList) target).add((Node) obj);
                break;
            case 20:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Boolean settingGranted = (Boolean) obj;
                // Stops silently when the fragment is detached, when its fragment manager has
                // saved state or when it has no host context. A denial otherwise shows the toast.
                if (settingsFragment.isAttached()) {
                    FragmentManager fragmentStack = settingsFragment.stack;
                    if ((fragmentStack != null ? fragmentStack.isStateSaved() : false) || settingsFragment.getHostContext() == null) {
                        break;
                    } else if (settingGranted.booleanValue()) {
                        RefreshAction settingCallback = new RefreshAction(settingsFragment, 0);
                        if (settingsFragment.isAttached()) {
                            FragmentManager fragmentStack2 = settingsFragment.stack;
                            // The same checks, plus requireStack().isStateSaved(), run again just
                            // before show, so the DanmakuLoader is shown only through a fragment
                            // manager that has not saved its state. The RefreshAction with kind 0
                            // becomes its callback.
                            if (!(fragmentStack2 != null ? fragmentStack2.isStateSaved() : false) && settingsFragment.getHostContext() != null && !settingsFragment.requireStack().isStateSaved()) {
                                DanmakuLoader danmakuLoader = new DanmakuLoader();
                                danmakuLoader.callback = settingCallback;
                                danmakuLoader.show(settingsFragment.requireStack(), null);
                            }
                        }
                    } else {
                        PlaybackHelper.showToastResource(R.string.setting_custom_csp_permission_required);
                    }
                }
                break;
            case 21:
                ((LinkedList) target).addLast((MethodOptionPair) obj);
                break;
            case 22:
                JGitInternals.notify((ShutdownHook) target, (ShutdownHook.Listener) obj);
                break;
            case 23:
                Result result = (Result) target;
                com.tornerix.android.tv.bean.Class category = (com.tornerix.android.tv.bean.Class) obj;
                // Gives each category the filter list stored under its type id in the result's
                // filters.
                category.setFilters((List) result.getFilters().get(category.getTypeId()));
                break;
            case 24:
                SyncPathDialog pathTracker = (SyncPathDialog) target;
                String path = AppSettings.normalize((String) obj);
                // Record every parent directory of the path, down to the empty root
                while (!path.isEmpty()) {
                    // 47 is the character '/'. For a normalized path such as "a/b/c" the loop adds
                    // "a/b", then "a", then "", and stops; a path with no slash adds only "".
                    int lastIndexOf = path.lastIndexOf(47);
                    if (lastIndexOf < 0) {
                        path = "";
                    } else {
                        path = path.substring(0, lastIndexOf);
                    }
                    pathTracker.knownPaths.add(path);
                }
                break;
            case 25:
                ((PlayerController) target).setDanmaku((Danmaku) obj, false);
                break;
            // Passes the repository's current site to setSelected on each visited Site.
            case 26:
                HistoryRepository historyRepository = (HistoryRepository) target;
                ((Site) obj).setSelected(historyRepository.site);
                break;
            case 27:
                ((Parse) obj).setSelected((Parse) target);
                break;
            default:
                ((VodFragment) target).binding.title.setText((String) obj);
                break;
        }
    }
}
