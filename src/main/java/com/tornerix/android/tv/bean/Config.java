/*
 * Configs are kept as one list under "config" through Store: every read loads the whole list and
 * every write saves it whole. getAll filters by type and sorts newest first, so vod(), live() and
 * wall() give the latest updated config of their type, or a new unsaved one. update() reuses the
 * id of a stored config with the same type and URL or takes the highest id plus one, then
 * refreshes the time and replaces the entry. Equality and hash use type and URL, not id.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * A config address the user added: type 0 VOD, 1 live, 2 wallpaper. The most recently used one of
 * each type is the current one. Configs are kept in the "config" store.
 */
public class Config {
    public int id;
    public int type;
    public long time;
    public String url;
    public String name;
    public String logo;
    // The danmaku address the config JSON names ("danmaku"), null when it names none.
    public String danmaku;
    public String json;
    public String home;
    public String parse;

    public static List<Config> getAll(int type) {
        List<Config> items = new ArrayList<>();
        for (Config item : Store.load("config", Config.class)) if (item.type == type) items.add(item);
        // b is compared to a, so the largest time, the latest update, comes first.
        items.sort((a, b) -> Long.compare(b.time, a.time));
        return items;
    }

    public static Config vod() {
        return current(0);
    }

    public static Config live() {
        return current(1);
    }

    public static Config wall() {
        return current(2);
    }

    // The latest used config of the type, or a new empty one.
    private static Config current(int type) {
        List<Config> items = getAll(type);
        // A config made here has id 0 and is not stored until update() is called.
        return items.isEmpty() ? create(type) : items.get(0);
    }

    public static Config create(int type) {
        Config config = new Config();
        config.type = type;
        return config;
    }

    public static Config find(String url, int type) {
        // A null URL never matches; the fallback is a new unsaved config that carries the URL.
        for (Config item : getAll(type)) if (url != null && url.equals(item.url)) return item;
        return create(type).url(url);
    }

    public static Config find(int id) {
        for (Config item : Store.load("config", Config.class)) if (item.id == id) return item;
        // Searches every type; null when no stored config has that id.
        return null;
    }

    public static void delete(String url, int type) {
        List<Config> items = Store.load("config", Config.class);
        // TextUtils.equals counts two null URLs as equal.
        items.removeIf(item -> item.type == type && TextUtils.equals(item.url, url));
        Store.save("config", items);
    }

    public Config url(String url) {
        this.url = url;
        return this;
    }

    public Config name(String name) {
        this.name = name;
        return this;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDanmaku() {
        return danmaku;
    }

    public String getHome() {
        return home == null ? "" : home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getParse() {
        return parse == null ? "" : parse;
    }

    public void setParse(String parse) {
        this.parse = parse;
    }

    // The name when there is one, else the address.
    public String getDesc() {
        return TextUtils.isEmpty(name) ? getUrl() : name;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    // Stores the config as the latest used of its type; a new one gets the next free id.
    public Config update() {
        // A config with no URL is never stored.
        if (isEmpty()) return this;
        List<Config> items = Store.load("config", Config.class);
        if (id == 0) {
            // When several stored configs match type and URL, the last one in the list gives the
            // id.
            for (Config item : items) if (item.type == type && TextUtils.equals(item.url, url)) id = item.id;
        }
        if (id == 0) {
            // Example: stored ids 1, 4 and 2 give 4, then 5; an empty store gives 1.
            for (Config item : items) id = Math.max(id, item.id);
            id++;
        }
        // The new time puts this config first of its type in getAll.
        time = System.currentTimeMillis();
        // Removing any entry with this id first keeps one entry per id.
        items.removeIf(item -> item.id == id);
        items.add(this);
        Store.save("config", items);
        return this;
    }

    public void delete() {
        List<Config> items = Store.load("config", Config.class);
        // All three must match, so a config that was never stored (id 0) removes nothing unless a
        // stored entry has id 0.
        items.removeIf(item -> item.id == id && item.type == type && TextUtils.equals(item.url, url));
        Store.save("config", items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Config)) return false;
        Config other = (Config) obj;
        return type == other.type && getUrl().equals(other.getUrl());
    }

    @Override
    public int hashCode() {
        // Built from the same type and URL as equals, so equal configs hash alike.
        return type * 31 + getUrl().hashCode();
    }

    @Override
    public String toString() {
        // Uses the shared Gson of App.instance, so it needs the application to have been created.
        return App.instance.gson.toJson(this);
    }
}
