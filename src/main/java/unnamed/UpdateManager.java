/*
 * Runs the app-update download flow from a single shared instance. It picks the best stable or
 * beta Update and shows an UpdateDialog tied to a weakly held activity. It downloads the APK from
 * a list of mirrors, one DownloadTask at a time, into one shared file. Progress callbacks update
 * both the stored counters and the dialog. A finished file is checked off the UI thread for size,
 * SHA-256 and signing identity before the verdict is posted. The downloading and canceled flags
 * gate every callback, so late results from a cancelled task are dropped.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Update;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class UpdateManager {
    public static final UpdateManager INSTANCE = new UpdateManager();
    /**
     * Request headers for JSON API responses; octetHeaders below asks for the raw binary body
     * instead. Both maps are immutable.
     */
    public static final Map<String, String> jsonHeaders =
            Map.of(
                    "Accept", "application/vnd.github+json",
                    "X-GitHub-Api-Version", "2022-11-28");
    public static final Map<String, String> octetHeaders =
            Map.of(
                    "Accept", "application/octet-stream",
                    "X-GitHub-Api-Version", "2022-11-28");
    /**
     * Held weakly so the long-lived singleton does not keep a destroyed activity in memory.
     */
    public WeakReference activity;
    public DownloadTask downloadTask;
    public Update betaUpdate;
    public boolean downloading;
    public boolean canceled;
    public boolean flagUnused;
    // Set while a failed check has handed over to the next mirror.
    public boolean retrying;
    public long downloadedBytes;
    public long totalBytes;
    public long speed;
    public long eta;
    public Update pendingUpdate;
    /**
     * Download URLs tried in order from mirrorIndex; clearing this list stops both restartDownload
     * and startNextMirror.
     */
    public List mirrors;
    public Update stableUpdate;
    public UpdateDialog updateDialog;
    public int mirrorIndex;
    /**
     * -1 means unknown, which the dialog shows as an indeterminate bar.
     */
    public int progress = -1;
    public final UpdateLifecycleObserver lifecycleObserver =
            new UpdateLifecycleObserver(this, 1);

    public static Update awaitUpdate(long checkDeadline, Future2 future, String channel) {
        try {
            // The deadline is on the elapsedRealtime clock. Example: deadline 10,000 at now 9,400
            // waits at most 600 ms, and a deadline already passed fails at once.
            long remainingMillis = checkDeadline - SystemClock.elapsedRealtime();
            if (remainingMillis <= 0) {
                throw new TimeoutException("Update check timed out");
            }
            return (Update) future.get(remainingMillis, TimeUnit.MILLISECONDS);
        } catch (Exception exception) {
            future.cancel(true);
            exception.printStackTrace();
            Update update = Update.empty(channel);
            update.error = exception.getMessage();
            return update;
        }
    }

    /**
     * Each fingerprint is the Arrays.toString form of the digest bytes, used only for set
     * comparison. A null array gives an empty set, and a signature that fails to hash is skipped.
     */
    public static HashSet sha256Set(Signature[] signatures) {
        HashSet fingerprints = new HashSet();
        if (signatures != null) {
            for (Signature signature : signatures) {
                try {
                    fingerprints.add(
                            Arrays.toString(
                                    MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())));
                } catch (Exception ignored) {
                }
            }
        }
        return fingerprints;
    }

    public static boolean sameSigner(PackageInfo installed, PackageInfo update) {
        if (android.os.Build.VERSION.SDK_INT < 28) {
            // Before API 28 only the signatures arrays exist, so the two fingerprint sets must be
            // equal.
            return sha256Set(installed.signatures).equals(sha256Set(update.signatures));
        }
        SigningInfo installedSigning = installed.signingInfo;
        SigningInfo updateSigning = update.signingInfo;
        if (installedSigning == null || updateSigning == null) {
            return false;
        }
        // With several signers, rotation history is not used and the current signer sets must
        // match exactly.
        if (installedSigning.hasMultipleSigners() || updateSigning.hasMultipleSigners()) {
            return sha256Set(installed.signingInfo.getApkContentsSigners())
                    .equals(sha256Set(update.signingInfo.getApkContentsSigners()));
        }
        HashSet installedSigners = sha256Set(installed.signingInfo.getApkContentsSigners());
        HashSet updateHistory = sha256Set(update.signingInfo.getSigningCertificateHistory());
        if (installedSigners.isEmpty()) {
            return false;
        }
        // A single-signer update matches when every installed signer appears in its certificate
        // history, so an APK signed with a rotated key still passes.
        return updateHistory.containsAll(installedSigners);
    }

    public final void bindActivity(BaseActivity activity) {
        WeakReference reference = this.activity;
        BaseActivity previous = reference == null ? null : (BaseActivity) reference.get();
        // Rebinding the same activity returns early, so the observer is never added twice to one
        // lifecycle. A null activity fails at getLifecycle.
        if (previous == activity) {
            return;
        }
        if (previous != null) {
            previous.getLifecycle().removeObserver(this.lifecycleObserver);
        }
        this.activity = new WeakReference(activity);
        activity.getLifecycle().addObserver(this.lifecycleObserver);
    }

    public final void dismissDialog() {
        try {
            BaseDialogFragment2 dialog = this.updateDialog;
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        } catch (Exception ignored) {
        } finally {
            // The reference is cleared even when dismissal throws, for example after the fragment
            // is detached.
            this.updateDialog = null;
        }
    }

    /**
     * Order of preference: stable with an update, beta with an update, stable with a manifest,
     * then beta, which may be null.
     */
    public final Update getBestUpdate() {
        if (this.stableUpdate != null && this.stableUpdate.hasUpdate()) {
            return this.stableUpdate;
        }
        if (this.betaUpdate != null && this.betaUpdate.hasUpdate()) {
            return this.betaUpdate;
        }
        return this.stableUpdate != null && this.stableUpdate.hasManifest()
                ? this.stableUpdate
                : this.betaUpdate;
    }

    public final void verifyDownload(File apk, Update update) {
        String reason;
        // Checks run in order, and the first failure sets the reason. A size check applies only
        // when the Update declares a positive size.
        if (!apk.exists() || apk.length() <= 0L) {
            reason = DisplayUtil.getString(R.string.update_download_invalid);
        } else if (update != null && update.size > 0L && apk.length() != update.size) {
            reason = DisplayUtil.getString(R.string.update_download_incomplete);
        } else {
            boolean checksumMatches = true;
            if (update != null && !TextUtils.isEmpty(update.sha256)) {
                String expected = update.sha256;
                String actual;
                try (FileInputStream stream = new FileInputStream(apk)) {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // Hashes in 16 KiB chunks and builds lowercase hex. A read failure yields an
                    // empty string, which cannot match a non-empty expected hash.
                    byte[] buffer = new byte[16384];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        digest.update(buffer, 0, read);
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : digest.digest()) {
                        builder.append(String.format(Locale.ROOT, "%02x", b));
                    }
                    actual = builder.toString();
                } catch (Exception exception) {
                    actual = "";
                }
                checksumMatches = expected.equalsIgnoreCase(actual);
            }
            if (!checksumMatches) {
                reason = DisplayUtil.getString(R.string.update_download_checksum);
            } else {
                boolean verified = false;
                try {
                    PackageManager packageManager = App.instance.getPackageManager();
                    int sdk = Build.VERSION.SDK_INT;
                    // GET_SIGNING_CERTIFICATES on API 28+, GET_SIGNATURES before
                    int flags = sdk >= 28 ? 134217728 : 64;
                    PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), flags);
                    PackageInfo installedInfo = packageManager.getPackageInfo("com.example.app", flags);
                    // The archive must parse and carry the fixed package name. Version code is
                    // checked only when update.code is positive, and version name only when it is
                    // non-empty. Only then are signers compared.
                    if (archiveInfo != null && installedInfo != null
                            && "com.example.app".equals(archiveInfo.packageName)) {
                        long versionCode = sdk >= 28 ? archiveInfo.getLongVersionCode() : archiveInfo.versionCode;
                        boolean codeMatches = update == null || update.code <= 0 || versionCode == update.code;
                        if (codeMatches && (update == null
                                || TextUtils.isEmpty(update.versionName)
                                || update.versionName.equals(archiveInfo.versionName))) {
                            verified = sameSigner(installedInfo, archiveInfo);
                        }
                    }
                } catch (Exception ignored) {
                }
                // An empty reason means the APK passed. Any exception during parsing or lookup
                // leaves verified false.
                reason = !verified ? DisplayUtil.getString(R.string.update_download_identity) : "";
            }
        }
        // The verdict and file are posted back through the app's poster with DispatchTask2 mode 2.
        App.post(new DispatchTask2(2, this, reason, apk));
    }

    public final void cancelDownload() {
        // Setting canceled before teardown makes onDownloaded and updateProgress ignore results
        // that the stopped task still delivers.
        if (this.downloading) {
            this.canceled = true;
            this.downloading = false;
            DownloadTask task = this.downloadTask;
            if (task != null) {
                task.canceled = true;
                if (task.call != null) {
                    task.call.cancel();
                }
                if (task.future != null) {
                    task.future.cancel(true);
                }
                // The partial file is deleted, so a later attempt starts from an empty file.
                ViewFinder.delete(task.file);
            }
            this.downloadTask = null;
            // Clearing mirrors prevents a failure callback from moving on to another mirror.
            this.mirrors = null;
            this.resetProgress();
            MessageUtil.showToastResource(R.string.update_canceled);
            this.dismissDialog();
            return;
        }
        Type type = KeywordType.type;
        // Outside an active download, cancel only stores false under "update" and removes any idle
        // task. It shows no toast and leaves the canceled flag unchanged.
        Prefs.put(Boolean.FALSE, "update");
        DownloadTask task = this.downloadTask;
        if (task != null) {
            task.canceled = true;
            if (task.call != null) {
                task.call.cancel();
            }
            if (task.future != null) {
                task.future.cancel(true);
            }
            ViewFinder.delete(task.file);
        }
        this.downloadTask = null;
        this.dismissDialog();
    }

    /**
     * Stops whatever an earlier attempt left running before a new download starts.
     */
    public final void prepare() {
        DownloadTask task = this.downloadTask;
        if (task != null) {
            task.canceled = true;
            if (task.call != null) {
                task.call.cancel();
            }
            if (task.future != null) {
                task.future.cancel(true);
            }
        }
        this.downloadTask = null;
        // Unlike cancelDownload, this neither deletes the file nor sets canceled, so the new
        // download's callbacks still apply.
        this.retrying = false;
        this.resetProgress();
    }

    /**
     * The APK is complete: it is checked off the UI thread, and verifyDownload posts the verdict.
     */
    public final void onDownloaded(File file, Update update) {
        if (this.canceled) {
            return;
        }
        // Reports 100% with the file length as both downloaded and total; updateProgress ignores
        // this unless downloading is still true.
        this.updateProgress(100, file.length(), file.length(), 0L, 0L);
        DelayedExecutor.submit((Runnable) () -> verifyDownload(file, update));
    }

    // Back to the channel list: the dialog drops its progress panel.
    public final void hideProgress() {
        UpdateDialog dialog = this.updateDialog;
        // refreshViews is skipped while the dialog has no view binding.
        if (dialog != null && dialog.binding != null) {
            dialog.refreshViews();
        }
    }

    // The download flow is over, installed or given up.
    public final void finish() {
        this.downloading = false;
        // Dropping mirrors ends any mirror fallback after the flow closes.
        this.mirrors = null;
        this.resetProgress();
        this.dismissDialog();
    }

    public final void resetProgress() {
        this.progress = -1;
        this.downloadedBytes = 0L;
        this.totalBytes = 0L;
        this.speed = 0L;
        this.eta = 0L;
    }

    public final boolean restartDownload() {
        // Returns false once the flow is cancelled, has no pending update, or has used every
        // mirror. Otherwise the old file is deleted so the next mirror writes a fresh one.
        if (this.canceled
                || this.pendingUpdate == null
                || this.mirrors == null
                || this.mirrorIndex >= this.mirrors.size()) {
            return false;
        }
        ViewFinder.delete(ViewFinder.getFile("update.apk"));
        this.resetProgress();
        // Shows 0% against the expected size while the next mirror connects.
        this.updateProgress(0, 0L, this.pendingUpdate.size, 0L, 0L);
        this.startNextMirror();
        return true;
    }

    public final void updateProgress(int progress, long downloadedBytes, long totalBytes, long speed, long eta) {
        if (this.canceled || !this.downloading) {
            return;
        }
        long safeTotalBytes = totalBytes;
        // An unknown total falls back to the pending update's declared size.
        if (safeTotalBytes <= 0
                && this.pendingUpdate != null
                && this.pendingUpdate.size > 0) {
            safeTotalBytes = this.pendingUpdate.size;
        }
        if (progress < 0 && safeTotalBytes > 0 && downloadedBytes > 0) {
            // Example: 2,500,000 of 10,000,000 bytes gives 25. Progress stays -1 while total or
            // downloaded bytes are unknown.
            progress = (int) (downloadedBytes * 100.0 / safeTotalBytes);
        }
        this.progress = progress;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = safeTotalBytes;
        this.speed = speed;
        this.eta = eta;
        UpdateDialog dialog = this.updateDialog;
        if (dialog != null) {
            // A dialog that has lost its view, host or window is forgotten instead of updated.
            if (dialog.binding == null || !dialog.isAdded() || dialog.getActivity() == null || dialog.getDialog() == null) {
                this.updateDialog = null;
                return;
            }
            dialog.updating = true;
            boolean indeterminate = progress < 0;
            // The bar value is clamped to 0..100, and an indeterminate bar ignores it.
            int normalizedProgress = Math.max(0, Math.min(100, progress));
            ((LinearLayoutCompat) dialog.binding.stableItem).setEnabled(false);
            dialog.binding.stableConfirm.setEnabled(false);
            dialog.binding.betaConfirm.setEnabled(false);
            dialog.binding.betaItem.setEnabled(false);
            // During a download only cancel stays enabled, and channel selection and confirm are
            // locked.
            dialog.binding.cancel.setEnabled(true);
            ((AppCompatImageButton) dialog.binding.close).setVisibility(8);
            ((LinearLayoutCompat) dialog.binding.progressPanel).setVisibility(0);
            ((ProgressBar) dialog.binding.progress).setIndeterminate(indeterminate);
            if (!indeterminate) {
                ((ProgressBar) dialog.binding.progress).setProgress(normalizedProgress);
            }

            TextView progressText = (MaterialTextView) dialog.binding.progressText;
            String message;
            // Speed and time details appear only when both values are positive; this also keeps
            // the division below away from zero.
            if (speed > 0 && eta > 0) {
                String speedText = ApkInstaller.formatSpeed(speed);
                String etaText = PatternHolder.formatTime(Math.max(0, eta));
                if (TextUtils.isEmpty(etaText)) {
                    etaText = "00:00";
                }
                if (!indeterminate && safeTotalBytes > 0 && downloadedBytes >= 0) {
                    long remainingBytes = Math.max(0, safeTotalBytes - downloadedBytes);
                    // Remaining bytes times 1000 divided by speed. Example: 7,500,000 bytes at
                    // 1,500,000 gives 5,000, which is passed to formatTime.
                    long totalEta = remainingBytes * 1000L / speed;
                    String totalEtaText = PatternHolder.formatTime(Math.max(0, totalEta));
                    // An empty formatted time falls back to "00:00".
                    if (TextUtils.isEmpty(totalEtaText)) {
                        totalEtaText = "00:00";
                    }
                    message = dialog.getString(
                            R.string.update_downloading_detail_remaining,
                            normalizedProgress,
                            speedText,
                            totalEtaText,
                            etaText);
                } else {
                    message = indeterminate
                            ? dialog.getString(R.string.update_downloading_detail_unknown, speedText, etaText)
                            : dialog.getString(R.string.update_downloading_detail, normalizedProgress, speedText, etaText);
                }
            } else {
                message = indeterminate
                        ? dialog.getString(R.string.update_downloading_unknown)
                        : dialog.getString(R.string.update_downloading, normalizedProgress);
            }
            progressText.setText(message);
            dialog.binding.cancel.setText(R.string.update_cancel);
        }
    }

    public final void showDialog(BaseActivity activity) {
        // Nothing is shown for a finishing or destroyed activity, or when
        // getSupportFragmentManager().isStateSaved() is true.
        if (activity.isFinishing() || activity.isDestroyed() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // The previous dialog is dismissed and the pending toast cancelled, so only one update
        // prompt is on screen.
        this.bindActivity(activity);
        this.dismissDialog();
        MessageUtil messageUtil = MessageHolder.instance;
        try {
            Toast toast = (Toast) messageUtil.guard;
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception ignored) {
        }
        // Without a pending update the dialog opens on stable; beta is preselected only for the
        // exact channel "beta".
        String channel = this.pendingUpdate == null ? "stable" : this.pendingUpdate.channel;
        UpdateDialog dialog = new UpdateDialog();
        dialog.stableUpdate = this.stableUpdate;
        dialog.betaUpdate = this.betaUpdate;
        dialog.channel = channel;
        dialog.stableSelected = !"beta".equals(channel);
        dialog.betaSelected = "beta".equals(channel);
        // The dialog gets this manager so it can start and cancel downloads.
        dialog.downloadTask = this;
        dialog.show(activity.getSupportFragmentManager(), null);
        this.updateDialog = dialog;
    }

    public final void startNextMirror() {
        if (this.mirrors == null || this.mirrorIndex >= this.mirrors.size()) {
            return;
        }
        // The post-increment consumes one mirror per call, so repeated calls walk the list in
        // order. Every mirror writes the same update.apk.
        String mirror = (String) this.mirrors.get(this.mirrorIndex++);
        DownloadTask task =
                new DownloadTask(
                        mirror,
                        ViewFinder.getFile("update.apk"),
                        this.pendingUpdate != null ? this.pendingUpdate.size : 0);
        this.downloadTask = task;
        task.canceled = false;
        // The task keeps its future so prepare and cancelDownload can interrupt it.
        task.future = DelayedExecutor.submit(new DownloadRunnable(task, this, 0));
    }
}
