package com.tornerix.android.tv.bean;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

/**
 * The update manifest of a channel ("stable" or "beta"): version name and code, release notes,
 * the APK's size and SHA-256, and its file on the download mirrors. An empty one carries only the
 * channel, and the error when the check failed.
 */
public class Update {
    public String channel;
    public String name;
    public String versionName;
    public int code;
    public String text;
    public long size;
    public String sha256;
    public String githubUrl;
    public transient String error;

    public static Update empty(String channel) {
        Update update = new Update();
        update.channel = channel;
        return update;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    // A manifest was read when it names a version.
    public boolean hasManifest() {
        return TextUtils.isEmpty(error) && (!TextUtils.isEmpty(versionName) || code > 0);
    }

    // Newer than the installed app.
    public boolean hasUpdate() {
        return hasManifest() && code > installedCode();
    }

    @SuppressWarnings("deprecation")
    private static int installedCode() {
        try {
            PackageInfo info = App.context.getPackageManager().getPackageInfo(App.context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
