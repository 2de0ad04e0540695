package com.github.catvod.crawler;

import android.content.Context;

import java.util.List;

/**
 * The spider plug-in interface: a site of type 3 names a spider class that answers the app's
 * requests with JSON text (home, detail, search, play). A plug-in overrides the requests it
 * serves; this base answers every request with empty text, which the app reads as an empty
 * result.
 */
public class Spider {
    public void init(Context context, String extend) throws Exception {
    }

    public String homeContent(boolean filter) throws Exception {
        return "";
    }

    public String homeVideoContent() throws Exception {
        return "";
    }

    // One page of the category tid, narrowed by the filters in extend.
    public String categoryContent(String tid, String pg, boolean filter, java.util.HashMap<String, String> extend) throws Exception {
        return "";
    }

    public String detailContent(List<String> ids) throws Exception {
        return "";
    }

    public String searchContent(String key, boolean quick) {
        return "";
    }

    public String searchContent(String key, boolean quick, String pg) {
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) throws Exception {
        return "";
    }

    public void destroy() {
    }
}
