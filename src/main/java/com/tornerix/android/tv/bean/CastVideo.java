package com.tornerix.android.tv.bean;

import java.util.Map;

/** The video to cast: its title, its URL and the request headers the URL needs. */
public final class CastVideo {
    public final String name;
    public final String url;
    public final Map<String, String> headers;

    public CastVideo(String name, String url, Map<String, String> headers) {
        this.name = name;
        this.url = url;
        this.headers = headers;
    }

    public String name() {
        return name;
    }

    public String url() {
        return url;
    }

    public Map<String, String> headers() {
        return headers;
    }
}
