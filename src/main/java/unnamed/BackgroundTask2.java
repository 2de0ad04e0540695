/*
 * Runnable that holds a target plus five untyped arguments and, on run, uses kind to pick one of
 * five jobs: refreshing the cloud file view after a backup commit, downloading a lab command's
 * file, starting a parse web view, claiming a remote device, or saving a config form. Each branch
 * casts the slots to the types it needs, so the constructor arguments must match the kind. The
 * download and claim branches report their outcome by posting follow-up runnables through
 * App.post.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitCloudPaths;
import com.tornerix.android.tv.gitcloud.drive.CommitResult;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.remote.RemoteAgent;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class BackgroundTask2 implements Runnable {
    /**
     * What each slot holds depends on kind; a mismatch surfaces as a ClassCastException inside
     * run.
     */
    public final Object input;
    public final int kind;
    public final Object target;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public BackgroundTask2(Object target, Object input, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 pick a named case; any other value falls to default and saves the form.
        int i = this.kind;
        boolean isSelf = false;
        switch (i) {
            case 0:
                CloudFragment cloudFragment = (CloudFragment) this.target;
                CommitResult commitResult = (CommitResult) this.input;
                List rootFiles = (List) this.second;
                List appFiles = (List) this.third;
                List webFiles = (List) this.fourth;
                List backupFiles = (List) this.fifth;
                HashSet expandedDirs = cloudFragment.expandedDirs;
                HashMap dirCache = cloudFragment.dirCache;
                // The toast shows a fixed text when the commit pushed, otherwise the result's own
                // message, and it appears even if the fragment has since detached.
                PlaybackHelper.showToast(commitResult.pushed ? "\u5907\u4efd\u5df2\u4e0a\u4f20" : commitResult.message);
                // A detached fragment, or one without a view, gets no cache update, so no UI is
                // touched after the view is gone.
                if (!cloudFragment.isAdded()) {
                    return;
                }
                if (cloudFragment.getView() != null) {
                    // The cache is cleared first so listings from before the commit cannot
                    // survive; the four fresh listings are keyed by directory path, with the empty
                    // string as the root.
                    dirCache.clear();
                    dirCache.put("", rootFiles);
                    dirCache.put("apps", appFiles);
                    dirCache.put("apps/webhtv", webFiles);
                    dirCache.put(GitCloudPaths.backupDir(), backupFiles);
                    // Each cached directory is also marked expanded, and the view moves to the
                    // backup directory before it redraws.
                    expandedDirs.clear();
                    expandedDirs.add("");
                    expandedDirs.add("apps");
                    expandedDirs.add("apps/webhtv");
                    expandedDirs.add(GitCloudPaths.backupDir());
                    cloudFragment.currentPath = GitCloudPaths.backupDir();
                    cloudFragment.refreshList();
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) this.target;
                LabModels.Command command = (LabModels.Command) this.input;
                TextView textView = (TextView) this.second;
                AlertDialog appAlertDialog = (AlertDialog) this.third;
                LabModels.Item item = (LabModels.Item) this.fourth;
                HashMap extras = (HashMap) this.fifth;
                try {
                    // DispatchCallback2 sends download progress to the text view; the success
                    // runnable is posted only after download returns without throwing.
                    LabFiles.download(activity, command.download, new DispatchCallback2(textView, 10));
                    App.post(new ActionRunnable(appAlertDialog, activity, item, command, extras, 0));
                } catch (Exception e) {
                    // Any Exception from the download is passed, with the text view and dialog, to
                    // FailureRunnable via App.post.
                    App.post(new FailureRunnable(textView, e, appAlertDialog, 0));
                }
                return;
            case 2:
                ParseController parseController = (ParseController) this.target;
                String key = (String) this.input;
                String from = (String) this.second;
                Map headers = (Map) this.third;
                String url = (String) this.fourth;
                String click = (String) this.fifth;
                ArrayList webViews = parseController.webViews;
                App app = App.instance;
                // The web view is created with the application instance as its context.
                ParseWebView webView = new ParseWebView(app);
                // The last argument is true unless the URL contains player/?url=. Adding the view
                // to the controller's list keeps a reference to it after this run ends.
                webView.start(key, from, headers, url, click, parseController, !url.contains("player/?url="));
                webViews.add(webView);
                return;
            case 3:
                RemoteModels.RemoteProfile remoteProfile = (RemoteModels.RemoteProfile) this.target;
                String code = (String) this.input;
                String token = (String) this.second;
                String label = (String) this.third;
                ConfigState configState = (ConfigState) this.fourth;
                BaseActivity baseActivity = (BaseActivity) this.fifth;
                try {
                    RemoteClient remoteClient = new RemoteClient(remoteProfile);
                    remoteClient.register();
                    RemoteModels.ClaimResponse claim = remoteClient.claim(code, token, label);
                    // A claim counts as self when the profile has a device id and it equals the
                    // claimed device's id, read from claim.device when present and otherwise from
                    // claim.deviceId.
                    if (claim != null && !TextUtils.isEmpty(remoteProfile.deviceId)) {
                        RemoteModels.RemoteDevice remoteDevice = claim.device;
                        String deviceId;
                        if (remoteDevice != null) {
                            deviceId = remoteDevice.deviceId;
                        } else {
                            deviceId = claim.deviceId;
                        }
                        if (TextUtils.equals(remoteProfile.deviceId, deviceId)) {
                            isSelf = true;
                        }
                    }
                    if (isSelf) {
                        // The catch below handles this exception, so adding oneself ends in the
                        // same SendRunnable path as any other failure.
                        throw new IllegalStateException(App.instance.getString(R.string.remote_trust_no_self_add));
                    }
                    RemoteModels.RemoteGroup upsertClaimGroup = RemoteStore.upsertClaimGroup(remoteProfile.serverOrigin, claim, label);
                    // The profile is looked up again by origin and a new client is registered with
                    // it before the group is synced; a null group skips the sync.
                    RemoteModels.RemoteProfile profileByOrigin = RemoteStore.getProfileByOrigin(remoteProfile.serverOrigin);
                    if (profileByOrigin != null) {
                        RemoteClient remoteClient2 = new RemoteClient(profileByOrigin);
                        remoteClient2.register();
                        if (upsertClaimGroup != null) {
                            ConfigUtils.syncGroup(remoteClient2, profileByOrigin.serverOrigin, upsertClaimGroup);
                        }
                    }
                    // The agent starts and the kind-1 RemoteTask is posted only when every step
                    // above succeeded.
                    RemoteAgent.get().start();
                    App.post(new RemoteTask(configState, baseActivity, 1));
                    return;
                } catch (Throwable error) {
                    App.post(new SendRunnable(22, configState, error, baseActivity));
                    return;
                }
            default:
                ConfigUtils.saveForm((BaseActivity) this.target, (ConfigState) this.input, (LabFormViews) this.second, (JsonObject) this.third, (String) this.fourth, (JsonArray) this.fifth);
                return;
        }
    }
}
