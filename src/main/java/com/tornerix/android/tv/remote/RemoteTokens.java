package com.tornerix.android.tv.remote;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns what the user typed for a trust server into its origin, "scheme://host[:port]".
 */
public final class RemoteTokens {
    private RemoteTokens() {
    }

    // "" when no host can be read; a bare host gets https.
    public static String normalizeOrigin(String text) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) return "";
        if (!value.contains("://")) value = "https://" + value;
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (TextUtils.isEmpty(uri.getHost()) || !(scheme.equals("http") || scheme.equals("https"))) return "";
        return scheme + "://" + uri.getHost().toLowerCase(Locale.ROOT) + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
    }
}
