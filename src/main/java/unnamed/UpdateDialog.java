/*
 * Shows a stable and a beta update entry, each of which can expand, and downloads the chosen
 * update. createDialogBuilder inflates the layout and binds its views, onDialogReady attaches
 * click listeners, and onPrepareDialog sets the progress range and calls refreshViews.
 * refreshViews redraws both entries from stableUpdate, betaUpdate and the two expanded flags.
 * selectChannel makes a collapsed entry the only expanded one, or calls startDownload for an entry
 * that is already expanded. startDownload builds the mirror list and gives it to the UpdateManager
 * in downloadTask. Whenever betaUpdate has no manifest, the beta entry is hidden and stable is
 * selected.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.bean.Update;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Dialog that shows the stable and beta update channels and downloads the selected one
public class UpdateDialog extends BaseDialogFragment {

    public DialogUpdateBinding binding;
    /**
     * Supplies the stable and beta updates and runs the download; startDownload stops early when
     * this is null.
     */
    public UpdateManager downloadTask;
    public Update stableUpdate;
    public Update betaUpdate;
    public String channel = "stable"; // currently selected channel name
    public boolean stableSelected = true; // whether the stable item is expanded
    public boolean betaSelected; // whether the beta item is expanded
    public boolean updating;

    // Inflates the layout, binds all required views and returns a non-cancelable builder
    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder dialogBuilder = ThemeUtil.createBuilder(getContext());
        View root = getLayoutInflater().inflate(R.layout.dialog_update, null, false);
        // missingId always names the view being looked up, so a failed lookup reports that view's
        // resource name.
        int missingId = R.id.betaConfirm;
        // Any missing view breaks out of this block to the error below; reaching the end of the
        // block returns the builder.
        bind:
        {
            MaterialButton betaConfirm = (MaterialButton) ViewFinder.findChild(root, R.id.betaConfirm);
            if (betaConfirm == null) break bind;
            missingId = R.id.betaContent;
            LinearLayoutCompat betaContent = (LinearLayoutCompat) ViewFinder.findChild(root, R.id.betaContent);
            if (betaContent == null) break bind;
            missingId = R.id.betaDesc;
            MaterialTextView betaDesc = (MaterialTextView) ViewFinder.findChild(root, R.id.betaDesc);
            if (betaDesc == null) break bind;
            missingId = R.id.betaExpand;
            MaterialTextView betaExpand = (MaterialTextView) ViewFinder.findChild(root, R.id.betaExpand);
            if (betaExpand == null) break bind;
            missingId = R.id.betaItem;
            LinearLayoutCompat betaItem = (LinearLayoutCompat) ViewFinder.findChild(root, R.id.betaItem);
            if (betaItem == null) break bind;
            missingId = R.id.betaName;
            // betaName, hint, listScroll, stableName and title are only checked for presence and
            // are not kept in the binding.
            if ((MaterialTextView) ViewFinder.findChild(root, R.id.betaName) == null) break bind;
            missingId = R.id.betaStatus;
            MaterialTextView betaStatus = (MaterialTextView) ViewFinder.findChild(root, R.id.betaStatus);
            if (betaStatus == null) break bind;
            missingId = R.id.betaVersion;
            MaterialTextView betaVersion = (MaterialTextView) ViewFinder.findChild(root, R.id.betaVersion);
            if (betaVersion == null) break bind;
            missingId = R.id.cancel;
            MaterialButton cancel = (MaterialButton) ViewFinder.findChild(root, R.id.cancel);
            if (cancel == null) break bind;
            missingId = R.id.close;
            AppCompatImageButton close = (AppCompatImageButton) ViewFinder.findChild(root, R.id.close);
            if (close == null) break bind;
            missingId = R.id.hint;
            if ((MaterialTextView) ViewFinder.findChild(root, R.id.hint) == null) break bind;
            missingId = R.id.listScroll;
            if ((NestedScrollView) ViewFinder.findChild(root, R.id.listScroll) == null) break bind;
            missingId = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewFinder.findChild(root, R.id.progress);
            if (progress == null) break bind;
            missingId = R.id.progressPanel;
            LinearLayoutCompat progressPanel = (LinearLayoutCompat) ViewFinder.findChild(root, R.id.progressPanel);
            if (progressPanel == null) break bind;
            missingId = R.id.progressText;
            MaterialTextView progressText = (MaterialTextView) ViewFinder.findChild(root, R.id.progressText);
            if (progressText == null) break bind;
            missingId = R.id.stableConfirm;
            MaterialButton stableConfirm = (MaterialButton) ViewFinder.findChild(root, R.id.stableConfirm);
            if (stableConfirm == null) break bind;
            missingId = R.id.stableContent;
            LinearLayoutCompat stableContent = (LinearLayoutCompat) ViewFinder.findChild(root, R.id.stableContent);
            if (stableContent == null) break bind;
            missingId = R.id.stableDesc;
            MaterialTextView stableDesc = (MaterialTextView) ViewFinder.findChild(root, R.id.stableDesc);
            if (stableDesc == null) break bind;
            missingId = R.id.stableExpand;
            MaterialTextView stableExpand = (MaterialTextView) ViewFinder.findChild(root, R.id.stableExpand);
            if (stableExpand == null) break bind;
            missingId = R.id.stableItem;
            LinearLayoutCompat stableItem = (LinearLayoutCompat) ViewFinder.findChild(root, R.id.stableItem);
            if (stableItem == null) break bind;
            missingId = R.id.stableName;
            if ((MaterialTextView) ViewFinder.findChild(root, R.id.stableName) == null) break bind;
            missingId = R.id.stableStatus;
            MaterialTextView stableStatus = (MaterialTextView) ViewFinder.findChild(root, R.id.stableStatus);
            if (stableStatus == null) break bind;
            missingId = R.id.stableVersion;
            MaterialTextView stableVersion = (MaterialTextView) ViewFinder.findChild(root, R.id.stableVersion);
            if (stableVersion == null) break bind;
            missingId = R.id.title;
            if ((MaterialTextView) ViewFinder.findChild(root, R.id.title) == null) break bind;
            LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
            binding = new DialogUpdateBinding(rootLayout, betaConfirm, betaContent, betaDesc, betaExpand, betaItem,
                    betaStatus, betaVersion, cancel, close, progress, progressPanel, progressText, stableConfirm,
                    stableContent, stableDesc, stableExpand, stableItem, stableStatus, stableVersion);
            DialogBuilder viewBuilder = dialogBuilder.setView(rootLayout);
            // The builder is made non-cancelable, and onStart repeats this on the fragment and
            // also blocks taps outside the dialog.
            viewBuilder.setCancelable(false);
            return viewBuilder;
        }
        Errors.raise("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Reached only if Errors.raise returns without throwing.
        return null;
    }

    /**
     * Each view gets its own UpdateClickListener index: 0 close, 1 stable entry, 2 beta entry, 3
     * stable confirm, 4 beta confirm, 5 cancel.
     */
    @Override
    public final void onDialogReady() {
        ((AppCompatImageButton) binding.close).setOnClickListener(new UpdateClickListener(this, 0));
        ((LinearLayoutCompat) binding.stableItem).setOnClickListener(new UpdateClickListener(this, 1));
        binding.betaItem.setOnClickListener(new UpdateClickListener(this, 2));
        binding.stableConfirm.setOnClickListener(new UpdateClickListener(this, 3));
        binding.betaConfirm.setOnClickListener(new UpdateClickListener(this, 4));
        binding.cancel.setOnClickListener(new UpdateClickListener(this, 5));
    }

    @Override
    public final void onPrepareDialog() {
        ((ProgressBar) binding.progress).setMax(100);
        refreshViews();
    }

    /**
     * Checks in this order: no update or no manifest gives the unavailable text, non-empty notes
     * are returned as they are, and no newer version gives the latest text.
     */
    public final String describeUpdate(Update update) {
        if (update == null || !update.hasManifest()) return getString(R.string.update_channel_unavailable);
        if (!TextUtils.isEmpty(update.getText())) return update.getText();
        if (!update.hasUpdate()) return getString(R.string.update_channel_latest);
        // Reached only when the notes are empty or null; bindChannel replaces them with the
        // no-notes text through BaseDecoder.ifEmpty.
        return update.getText();
    }

    public final boolean hasBeta() {
        return this.betaUpdate != null && this.betaUpdate.hasManifest();
    }

    public final void refreshViews() {
        // Without a usable beta, stable is forced as selected and expanded, so beta flags left
        // from an earlier state cannot show.
        if (!hasBeta()) {
            this.channel = "stable";
            this.stableSelected = true;
            this.betaSelected = false;
        }
        binding.betaItem.setVisibility(hasBeta() ? View.VISIBLE : View.GONE);
        bindChannel("stable", this.stableUpdate);
        if (hasBeta()) bindChannel("beta", this.betaUpdate);
        // The cancel button's label follows the selected channel. With a pending update it asks
        // for confirmation, naming the channel when a beta exists; otherwise it only acknowledges.
        Update selected = "beta".equals(this.channel) ? this.betaUpdate : this.stableUpdate;
        if (selected != null && selected.hasUpdate()) {
            binding.cancel.setText(hasBeta() ? getString(R.string.update_confirm_channel, getString("beta".equals(this.channel) ? R.string.update_channel_beta : R.string.update_channel_stable)) : getString(R.string.update_confirm));
        } else {
            binding.cancel.setText(R.string.about_acknowledge);
        }
        ((AppCompatImageButton) binding.close).setVisibility(View.VISIBLE);
        ((LinearLayoutCompat) binding.progressPanel).setVisibility(View.GONE);
        // Each redraw returns to the idle layout: close visible, progress panel hidden, updating
        // cleared.
        this.updating = false;
    }

    /**
     * Any key other than "stable" binds the beta views.
     */
    public final void bindChannel(String key, Update update) {
        boolean isStable = "stable".equals(key);
        boolean expanded = isStable ? this.stableSelected : this.betaSelected;
        View option = isStable ? (LinearLayoutCompat) binding.stableItem : binding.betaItem;
        View content = isStable ? (LinearLayoutCompat) binding.stableContent : binding.betaContent;
        // The entry's selected state and its content visibility both follow its expanded flag.
        option.setSelected(expanded);
        content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The stable expand hint shows only when a beta exists and stable is collapsed. The beta
        // hint shows whenever beta is collapsed, and beta is bound only when it exists.
        if (isStable) {
            ((MaterialTextView) binding.stableVersion).setText(update != null && update.hasManifest() ? NameFormatter.format(update.name) : getString(R.string.update_status_unavailable));
            ((MaterialTextView) binding.stableStatus).setText(update != null && update.hasManifest() ? (update.hasUpdate() ? getString(R.string.update_status_available) : getString(R.string.update_status_latest)) : getString(R.string.update_status_unavailable));
            ((MaterialTextView) binding.stableExpand).setVisibility(hasBeta() && !expanded ? View.VISIBLE : View.GONE);
            ((MaterialTextView) binding.stableExpand).setText(R.string.update_expand);
            ((MaterialTextView) binding.stableDesc).setText(BaseDecoder.ifEmpty(describeUpdate(update), getString(R.string.update_no_notes)));
            // The confirm buttons are enabled only when a newer version exists, but both are
            // hidden here.
            binding.stableConfirm.setEnabled(update != null && update.hasUpdate());
            binding.stableConfirm.setText(R.string.update_confirm);
            binding.stableConfirm.setVisibility(View.GONE);
        } else {
            ((MaterialTextView) binding.betaVersion).setText(update != null && update.hasManifest() ? NameFormatter.format(update.name) : getString(R.string.update_status_unavailable));
            ((MaterialTextView) binding.betaStatus).setText(update != null && update.hasManifest() ? (update.hasUpdate() ? getString(R.string.update_status_available) : getString(R.string.update_status_latest)) : getString(R.string.update_status_unavailable));
            ((MaterialTextView) binding.betaExpand).setVisibility(expanded ? View.GONE : View.VISIBLE);
            ((MaterialTextView) binding.betaExpand).setText(R.string.update_expand);
            ((MaterialTextView) binding.betaDesc).setText(BaseDecoder.ifEmpty(describeUpdate(update), getString(R.string.update_no_notes)));
            binding.betaConfirm.setEnabled(update != null && update.hasUpdate());
            binding.betaConfirm.setText(R.string.update_confirm);
            binding.betaConfirm.setVisibility(View.GONE);
        }
    }

    // Starts the download when the channel is already expanded, otherwise switches to it
    public final void selectChannel(String key) {
        String targetChannel = key;
        // Selecting the channel that is already expanded starts its download, using that entry's
        // view as the button to disable.
        boolean expanded = "beta".equals(targetChannel) ? this.betaSelected : this.stableSelected;
        if (expanded) {
            View option = "beta".equals(targetChannel) ? binding.betaItem : (LinearLayoutCompat) binding.stableItem;
            startDownload(option, targetChannel);
            return;
        }
        // Without a beta nothing switches.
        if (!hasBeta()) return;
        this.channel = targetChannel;
        // After a switch exactly one of the two flags is true.
        this.stableSelected = "stable".equals(targetChannel);
        this.betaSelected = "beta".equals(targetChannel);
        UpdateManager task = this.downloadTask;
        if (task != null) {
            // Keeps the task's pending update on the channel that is now expanded.
            task.pendingUpdate = "beta".equals(targetChannel) ? task.betaUpdate : task.stableUpdate;
        }
        refreshViews();
    }

    // Starts downloading the selected update from the mirrors built for the configured proxy
    public final void startDownload(View button, String downloadChannel) {
        // The channel is recorded even when there is no task and nothing starts.
        this.channel = downloadChannel;
        UpdateManager task = this.downloadTask;
        if (task != null) {
            task.pendingUpdate = "beta".equals(downloadChannel) ? task.betaUpdate : task.stableUpdate;
        }
        if (task == null) return;
        Update pending = task.pendingUpdate;
        // Without a newer version only a toast is shown, and the button stays enabled.
        if (pending == null || !pending.hasUpdate()) {
            PlaybackHelper.showToastResource(R.string.update_latest);
            return;
        }
        // The button is disabled before the mirror list is built; in this method it is re-enabled
        // only when no mirror is found.
        button.setEnabled(false);
        task.downloading = true;
        task.canceled = false;
        Update update = task.pendingUpdate;

        List<String> mirrors;
        try {
            Type listType = KeywordType.TYPE;
            // Proxy settings come from preferences. The mode defaults to direct and the URL to
            // empty; the URL mode is strip_scheme only when that is what is stored, and full_url
            // otherwise.
            ProxyConfig config = ThemeUtil.buildProxy(ThemeUtil.parseGithubProxy(Prefs.get("update_github_proxy", "direct")).mode,
                    Prefs.get("update_github_proxy_url", ""), "strip_scheme".equals(Prefs.get("update_github_proxy_mode", "full_url")) ? "strip_scheme" : "full_url");
            String source = "github".equals(Prefs.get("update_source", "oci")) ? "github" : "oci";
            String fileName = update.githubUrl;
            mirrors = new ArrayList<>();
            // Both branches make the same addMirrors call, so the list depends only on the file
            // URL and the proxy config.
            if ("github".equals("github".equals(source) ? "github" : "oci")) {
                ThemeUtil.addMirrors(mirrors, fileName, config);
            } else {
                ThemeUtil.addMirrors(mirrors, fileName, config);
            }
        } catch (Exception ignored) {
            // Any failure while building the list leaves it empty, which the check below turns
            // into a toast.
            mirrors = Collections.emptyList();
        }
        task.mirrors = mirrors;
        // Downloading starts from the first mirror in the list.
        task.mirrorIndex = 0;

        if (mirrors.isEmpty()) {
            task.downloading = false;
            button.setEnabled(true);
            PlaybackHelper.showToastResource(R.string.update_download_source_unavailable);
            return;
        }

        // Order: prepare the task, delete any cached update.apk, report zero progress against the
        // update's size, then try the first mirror.
        task.prepare();
        ViewFinder.delete(ViewFinder.cacheFile("update.apk"));
        task.updateProgress(0, 0L, task.pendingUpdate.size, 0L, 0L);
        task.startNextMirror();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cancel is blocked on the fragment and for taps outside the dialog.
        setCancelable(false);
        Dialog current = this.dialog;
        if (current != null) current.setCanceledOnTouchOutside(false);
        // Example: a 1080-pixel screen on a non-tablet gives (int)(1080 × 0.92) = 993 pixels of
        // width.
        float width = DisplayUtil.isTablet(getContext()) ? 0.62F : 0.92F; // share of the screen width
        Dialog dialog = this.dialog;
        Window window = dialog == null ? null : dialog.getWindow();
        // Without a window, the size and background are left unchanged.
        if (window == null) return;
        int screenWidth = (int) (DisplayUtil.getScreenWidth(getContext()) * width);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        // -2 is WRAP_CONTENT, so the height follows the content.
        params.height = -2;
        // A color of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
        window.setLayout(screenWidth, -2);
    }
}
