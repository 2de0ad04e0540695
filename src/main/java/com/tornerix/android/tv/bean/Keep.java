package com.tornerix.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourite. Type 0 is a title, keyed "siteKey@@@vodId@@@cid"; type 1 a live channel, keyed
 * by its name. Favourites are kept in the "keep" store.
 */
public class Keep {
    private static final String SEPARATOR = "@@@";

    public String key;
    public String siteName;
    public String vodName;
    public String vodPic;
    public long createTime;
    public int type;
    public int cid;

    public static List<Keep> getAll() {
        List<Keep> items = Store.load("keep", Keep.class);
        items.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return items;
    }

    public static Keep find(String key) {
        for (Keep item : Store.load("keep", Keep.class)) if (item.getKey().equals(key)) return item;
        return null;
    }

    public static boolean exist(String key) {
        return find(key) != null;
    }

    public static void delete(String key) {
        List<Keep> items = Store.load("keep", Keep.class);
        items.removeIf(item -> item.getKey().equals(key));
        Store.save("keep", items);
    }

    public static void deleteAll() {
        Store.save("keep", new ArrayList<>());
    }

    // Adds the favourite to the list unless one with its key is there.
    public static void collect(List<Keep> items, Keep keep) {
        for (Keep item : items) if (item.getKey().equals(keep.getKey())) return;
        items.add(keep);
    }

    public static boolean isOfConfig(Keep keep, Config config) {
        return keep.getCid() == config.getId();
    }

    // Stores a favourite received from another device under the given config.
    public static void sync(Keep keep, Config config) {
        String[] parts = keep.getKey().split(SEPARATOR);
        keep.cid = config.getId();
        if (keep.type == 0 && parts.length > 1) keep.key = parts[0] + SEPARATOR + parts[1] + SEPARATOR + keep.cid;
        keep.save();
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public String getSiteKey() {
        return getKey().split(SEPARATOR)[0];
    }

    public String getVodId() {
        String[] parts = getKey().split(SEPARATOR);
        return parts.length > 1 ? parts[1] : "";
    }

    public String getVodName() {
        return vodName == null ? "" : vodName;
    }

    public String getVodPic() {
        return vodPic == null ? "" : vodPic;
    }

    public String getSiteName() {
        return siteName == null ? "" : siteName;
    }

    // A title favourite without a config is stored under the current one.
    public void save() {
        if (type == 0 && cid == 0) cid = Config.vod().getId();
        createTime = System.currentTimeMillis();
        List<Keep> items = Store.load("keep", Keep.class);
        items.removeIf(item -> item.getKey().equals(getKey()));
        items.add(this);
        Store.save("keep", items);
    }

    public Keep delete() {
        delete(getKey());
        return this;
    }
}
