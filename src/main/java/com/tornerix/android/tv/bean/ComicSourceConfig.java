package com.tornerix.android.tv.bean;

import java.util.Arrays;
import java.util.List;

/**
 * Which sites the comic reader searches: site keys, or words a site's name or key must contain.
 * Until the user saves a choice, the default words apply.
 */
public class ComicSourceConfig extends SourceConfig {
    private static final String KEY = "comic_source_sites";

    public static ComicSourceConfig get() {
        ComicSourceConfig config = new ComicSourceConfig();
        config.load(KEY);
        return config;
    }

    public static List<String> defaultRules() {
        return Arrays.asList("漫画", "漫", "comic", "manga");
    }

    public static Site findSite(String text) {
        return find(text);
    }

    public void save(List<String> sites) {
        save(KEY, sites);
    }
}
