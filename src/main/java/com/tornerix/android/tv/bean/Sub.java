/*
 * Describes one subtitle for the player, either filled by Gson from a site's JSON or built from a
 * local path by from(); the getters turn null fields into empty strings.
 */
package com.tornerix.android.tv.bean;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * An outside subtitle: its URL, shown name, language and format (mime type).
 */
public class Sub {
    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
    @SerializedName("lang")
    public String lang;
    @SerializedName("format")
    public String format;

    // A subtitle from a local file; the format follows the file's extension.
    public static Sub from(String path) {
        Sub sub = new Sub();
        File file = new File(path);
        sub.url = Uri.fromFile(file).toString();
        sub.name = file.getName();
        // The match ignores case, so "Movie.ASS" gets text/x-ssa; .srt, .txt or no extension at
        // all falls to SubRip.
        String lower = sub.name.toLowerCase();
        if (lower.endsWith(".ass") || lower.endsWith(".ssa")) sub.format = "text/x-ssa";
        else if (lower.endsWith(".vtt")) sub.format = "text/vtt";
        else if (lower.endsWith(".ttml") || lower.endsWith(".xml")) sub.format = "application/ttml+xml";
        else sub.format = "application/x-subrip";
        return sub;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public Sub trans() {
        // Changes the name in place and returns this; the name stays as it is unless the
        // traditional Chinese setting is on.
        name = Trans.s2t(name);
        return this;
    }
}
