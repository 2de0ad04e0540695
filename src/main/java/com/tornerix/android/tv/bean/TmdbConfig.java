package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The TMDB settings: an API key or a v4 access token, the language, the API and image hosts
 * (empty means the public ones), an OMDb key, and which sites are matched against TMDB.
 */
public class TmdbConfig {
    @SerializedName("apiKey")
    public String apiKey;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("language")
    public String language;
    @SerializedName("apiHost")
    public String apiHost;
    @SerializedName("imageHost")
    public String imageHost;
    @SerializedName("omdbApiKey")
    public String omdbApiKey;
    @SerializedName("enabledSites")
    public List<String> enabledSites;
    @SerializedName("disabledSites")
    public List<String> disabledSites;

    public String getApiKey() {
        return TextUtils.isEmpty(apiKey) ? "" : apiKey.trim();
    }

    public String getAccessToken() {
        return TextUtils.isEmpty(accessToken) ? "" : accessToken.trim();
    }

    public String getLanguage() {
        return TextUtils.isEmpty(language) ? "" : language.trim();
    }

    public String getApiHost() {
        return TextUtils.isEmpty(apiHost) ? "" : apiHost.trim();
    }

    public String getImageHost() {
        return TextUtils.isEmpty(imageHost) ? "" : imageHost.trim();
    }

    public String getOmdbApiKey() {
        return TextUtils.isEmpty(omdbApiKey) ? "" : omdbApiKey.trim();
    }

    public List<String> getEnabledSites() {
        return enabledSites == null ? new ArrayList<>() : enabledSites;
    }

    public List<String> getDisabledSites() {
        return disabledSites == null ? new ArrayList<>() : disabledSites;
    }

    // Requests can be made once a key or a token is set.
    public boolean isReady() {
        return !getApiKey().isEmpty() || !getAccessToken().isEmpty();
    }

    // A site named (by key or name) in the skip list is never matched; an empty enabled list
    // matches every other site, otherwise only the listed ones.
    public boolean isSiteEnabled(String key, String name) {
        List<String> disabled = getDisabledSites();
        if (contains(disabled, key) || contains(disabled, name)) return false;
        List<String> enabled = getEnabledSites();
        return enabled.isEmpty() || contains(enabled, key) || contains(enabled, name);
    }

    // The API root, "https://HOST/3"; a host given with its scheme is kept as it is.
    public String getApiBase() {
        return withScheme(TextUtils.isEmpty(getApiHost()) ? "api.themoviedb.org" : getApiHost()) + "/3";
    }

    // Poster and logo images, 500 px wide.
    public String getImageBase() {
        return imageRoot() + "/w500";
    }

    // Backdrops, 1280 px wide.
    public String getBackdropBase() {
        return imageRoot() + "/w1280";
    }

    private String imageRoot() {
        return withScheme(TextUtils.isEmpty(getImageHost()) ? "image.tmdb.org" : getImageHost()) + "/t/p";
    }

    private static String withScheme(String host) {
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return base.startsWith("http://") || base.startsWith("https://") ? base : "https://" + base;
    }

    private static boolean contains(List<String> list, String value) {
        return !TextUtils.isEmpty(value) && list.contains(value);
    }
}
