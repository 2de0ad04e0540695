package com.tornerix.android.tv.lab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.lanmo.android.lab.R;

import unnamed.ApkInstaller;
import unnamed.DialogBuilder;
import unnamed.LabConfigStore;

/**
 * More actions of a tool: copy its share link, add a custom command, see where it is installed.
 * The list is titled title (the tool's name when null); onDone runs after a command was added.
 */
public class LabPackageActions {
    public static void show(LabDetailActivity activity, LabModels.Item item, String title, Runnable onDone) {
        String[] actions = {"复制分享链接", "添加自定义命令", "查看安装目录"};
        new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                .setTitle(title != null ? title : item.name)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(item.name, LabConfigStore.INSTANCE.exportCode(item)));
                        Toast.makeText(activity, "已复制分享链接", Toast.LENGTH_SHORT).show();
                    } else if (which == 1) {
                        CommandMenu.showEditor(activity, item, null, onDone);
                    } else {
                        java.io.File dir = LabFiles.installDir(activity, item);
                        new DialogBuilder(activity, R.style.Theme_App_Lab_Dialog)
                                .setTitle("安装目录")
                                .setMessage(dir.getAbsolutePath() + "\n" + (dir.exists() ? "占用 " + ApkInstaller.formatSize(ApkInstaller.getSize(dir)) : "未安装"))
                                .setPositiveButton("确定", null)
                                .show();
                    }
                })
                .show();
    }
}
