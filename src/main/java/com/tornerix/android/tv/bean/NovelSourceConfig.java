package com.tornerix.android.tv.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Which sites the novel reader searches: site keys, or words a site's name or key must contain.
 * Until the user saves a choice, the default words apply.
 */
public class NovelSourceConfig extends SourceConfig {
    private static final String KEY = "novel_source_sites";

    public static NovelSourceConfig get() {
        NovelSourceConfig config = new NovelSourceConfig();
        config.load(KEY);
        return config;
    }

    public static List<String> defaultRules() {
        return Arrays.asList("小说", "书", "novel");
    }

    public static Site findSite(String text) {
        return find(text);
    }

    public void save(List<String> sites) {
        save(KEY, sites);
    }
}
