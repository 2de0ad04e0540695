package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.TmdbConfig;
import com.tornerix.android.tv.bean.TmdbItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Finds the TMDB movie or show for a site's title by searching its name.
 */
public final class TmdbMatcher {
    public final TmdbApi client;
    public final TmdbConfig config;

    public TmdbMatcher(TmdbApi client, TmdbConfig config) {
        this.client = client;
        this.config = config;
    }

    /**
     * Searches the name without its bracketed notes. A result whose title equals the name (case
     * ignored) wins, otherwise the first one; null when nothing is found. key tells the title
     * apart in the search cache.
     */
    public TmdbItem match(String key, String name) throws IOException {
        TmdbApi.checkConfig(config);
        String query = clean(name);
        if (query.isEmpty()) return null;
        String url = TmdbApi.urlBuilder(config.getApiBase() + "/search/multi", config)
                .setQueryParameter("query", query)
                .build().toString();
        JsonObject json = TmdbApi.requestJson(url, config, "search", TmdbApi.cacheKey("search", key, query, TmdbApi.language(config)),
                Collections.emptyList(), TmdbApi.DEFAULT_TTL, "TMDB 搜索返回为空", "TMDB 搜索失败: HTTP ");
        JsonArray results = json.has("results") && json.get("results").isJsonArray() ? json.getAsJsonArray("results") : new JsonArray();
        ArrayList<TmdbItem> items = TmdbApi.parseItems(results, config, "");
        for (TmdbItem item : items) {
            if (item.getTitle().equalsIgnoreCase(query)) return item;
        }
        return items.isEmpty() ? null : items.get(0);
    }

    // "庆余年 第二季【4K】" becomes "庆余年 第二季".
    public static String clean(String name) {
        if (TextUtils.isEmpty(name)) return "";
        return name.replaceAll("[\\[【(（《][^\\]】)）》]*[\\]】)）》]", " ").replaceAll("\\s+", " ").trim();
    }
}
