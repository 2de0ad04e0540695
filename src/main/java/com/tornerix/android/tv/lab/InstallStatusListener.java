/*
 * Shows install status in a single text view, setting its text directly inside each callback
 * rather than posting the update. On success it closes the dialog, shows a completion toast, runs
 * LabCommands.onInstalled and then posts the result callback. On failure it shows the message and
 * hands the dialog to LabCommands.onInstallFailed.
 */
package com.tornerix.android.tv.lab;

import android.widget.TextView;

import com.tornerix.android.tv.App;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseActivity;
import unnamed.ExtractCallback;
import unnamed.LabMenuListener;
import unnamed.PlaybackHelper;
import unnamed.RunnableTask;

public final class InstallStatusListener implements ExtractCallback {
    public final TextView statusView;
    public final AlertDialog dialog;
    public final LabModels.Item item;
    public final BaseActivity installer;
    public final LabMenuListener resultCallback;

    public InstallStatusListener(TextView statusView, AlertDialog dialog, LabModels.Item item,
            BaseActivity installer, LabMenuListener resultCallback) {
        this.statusView = statusView;
        this.dialog = dialog;
        this.item = item;
        this.installer = installer;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onSuccess() {
        // Order: the dialog closes before the toast and the onInstalled hook, and resultCallback
        // is posted last, after onInstalled has returned.
        dialog.dismiss();
        PlaybackHelper.showToast(item.name + " 安装完成");
        LabCommands.onInstalled(installer, item);
        App.post(new RunnableTask(resultCallback, 24));
    }

    @Override
    public final void onFinishing() {
        statusView.setText("正在完成安装 ...");
    }

    @Override
    public final void onFailure(String msg) {
        statusView.setText("安装失败：\n" + msg);
        LabCommands.onInstallFailed(dialog);
    }

    @Override
    public final void onFileProgress(long written, long total) {
        // An unknown total (zero or negative) drops the denominator: written=3, total=10 shows "3
        // / 10", while total=0 shows just "3".
        if (total > 0) {
            statusView.setText("解压中 文件 " + written + " / " + total);
        } else {
            statusView.setText("解压中 文件 " + written);
        }
    }

    @Override
    public final void onMessage(String currentFile) {
        statusView.setText(currentFile);
    }
}
