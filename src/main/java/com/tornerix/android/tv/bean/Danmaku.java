/*
 * A danmaku source as Gson reads it, with the JSON key "source" filling sourceName. An empty URL
 * makes the source empty: isValid rejects null and empty ones, and getName falls back to the URL
 * when there is no name.
 */
package com.tornerix.android.tv.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A danmaku (bullet comment) source: a shown name, the URL of its comment file and the name of
 * the provider that found it.
 */
public class Danmaku {
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("source")
    public String sourceName;
    /**
     * Transient, so Gson neither writes nor reads it.
     */
    public transient boolean selected;

    public static Danmaku empty() {
        return new Danmaku();
    }

    public static Danmaku from(String url) {
        Danmaku danmaku = new Danmaku();
        // With only a URL known, the URL also serves as the shown name.
        danmaku.name = url;
        danmaku.url = url;
        return danmaku;
    }

    public static boolean isValid(Danmaku danmaku) {
        return danmaku != null && !danmaku.isEmpty();
    }

    public String getName() {
        return name == null || name.isEmpty() ? getUrl() : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getSourceName() {
        return sourceName == null ? "" : sourceName;
    }

    public boolean isEmpty() {
        return getUrl().isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
