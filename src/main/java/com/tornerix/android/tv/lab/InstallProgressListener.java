/*
 * Relays install callbacks into a progress dialog. Each event is wrapped in a runnable and handed
 * to App.post together with the dialog's views, so no method here touches a view itself. Success
 * and failure are dropped once the shared cancel flag is set. Progress, finishing and message
 * events are posted regardless of that flag.
 */
package com.tornerix.android.tv.lab;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.tornerix.android.tv.App;

import unnamed.ActionListener;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.DispatchTask4;
import unnamed.ExtractCallback;
import unnamed.FailureRunnable;
import unnamed.ProgressRunnable;
import unnamed.ProgressTextRunnable;
import unnamed.ViewRunnable;

public final class InstallProgressListener implements ExtractCallback {
    public final TextView messageView;
    public final TextView detailView;
    public final ProgressBar progressBar;
    /**
     * One-element array shared with the creator of this listener, so a cancel set elsewhere is
     * seen here; only index 0 is read.
     */
    public final boolean[] cancelFlag;
    public final AlertDialog dialog;
    public final LabModels.Item item;
    public final BaseActivity installer;
    public final ActionListener callback;

    public InstallProgressListener(TextView messageView, TextView detailView, ProgressBar progressBar,
            boolean[] cancelFlag, AlertDialog dialog, LabModels.Item item,
            BaseActivity installer, ActionListener callback) {
        this.messageView = messageView;
        this.detailView = detailView;
        this.progressBar = progressBar;
        this.cancelFlag = cancelFlag;
        this.dialog = dialog;
        this.item = item;
        this.installer = installer;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        // Unlike the progress methods, success and failure check the cancel flag first, so a
        // cancelled install posts neither completion work nor an error.
        if (cancelFlag[0]) return;
        App.post(new DispatchTask4(4, dialog, item, installer, callback));
    }

    @Override
    public final void onFinishing() {
        App.post(new ViewRunnable(20, progressBar, messageView, detailView));
    }

    @Override
    public final void onFailure(String msg) {
        if (cancelFlag[0]) return;
        App.post(new FailureRunnable(messageView, msg, detailView, progressBar, dialog));
    }

    @Override
    public final void onByteProgress(long done, long total) {
        // Byte progress passes only the bar, while file and download progress also pass both text
        // views to their runnable.
        App.post(new ProgressRunnable(total, done, progressBar));
    }

    @Override
    public final void onFileProgress(long done, long total) {
        App.post(new ProgressTextRunnable(messageView, total, progressBar, done, detailView));
    }

    @Override
    public final void onMessage(String name) {
        App.post(new DispatchTask4(messageView, name, detailView, progressBar, 5));
    }

    @Override
    public final void onDownloadProgress(long done, long total) {
        App.post(new ProgressTextRunnable(total, done, progressBar, messageView, detailView));
    }
}
