/*
 * Keeps watch records in the "history" store and reads them back. Every method that reads or
 * writes loads the full stored list, and the writers change that list and save all of it again.
 * Records are matched by key throughout, and equals and hashCode use the key as well. The key's
 * third part sets cid through setKey and save(int); get, delete(int) and merge act only on records
 * of one cid. save stamps createTime so the record sorts first, while sync keeps each incoming
 * record's own time.
 */
package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch record. Its key is "siteKey@@@vodId@@@cid", where cid is the id of the VOD config it
 * was watched under. Records are kept in the "history" store.
 */
public class History {
    private static final String SEPARATOR = "@@@";

    public String key;
    public String vodPic;
    public String vodName;
    public String vodFlag;
    public String vodRemarks;
    public String episodeUrl;
    public String wallPic;
    public boolean revSort;
    public boolean revPlay;
    public long createTime;
    public long opening;
    public long ending;
    public long position;
    public long duration;
    public float speed = 1;
    public int cid;

    // The records of the current config, newest first.
    public static List<History> get() {
        return get(Config.vod().getId());
    }

    /**
     * Keeps only records of this cid, then sorts by createTime descending, so a record saved at
     * 200 comes before one saved at 100.
     */
    public static List<History> get(int cid) {
        List<History> items = new ArrayList<>();
        for (History item : Store.load("history", History.class)) if (item.cid == cid) items.add(item);
        items.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return items;
    }

    public static History find(String key) {
        // Searches the records of every config and returns the first one with an equal key.
        for (History item : Store.load("history", History.class)) if (item.getKey().equals(key)) return item;
        return null;
    }

    public static void delete(History history) {
        List<History> items = Store.load("history", History.class);
        // Matching by key rather than by object removes the stored entry even when history is not
        // the same object as the one loaded.
        items.removeIf(item -> item.getKey().equals(history.getKey()));
        Store.save("history", items);
    }

    // Drops every record of the config.
    public static void delete(int cid) {
        List<History> items = Store.load("history", History.class);
        items.removeIf(item -> item.cid == cid);
        Store.save("history", items);
    }

    // Takes in records from another device: a record replaces the local one only when newer.
    public static void sync(List<History> items) {
        List<History> stored = Store.load("history", History.class);
        for (History item : items) {
            History local = null;
            // When several stored entries share the key, the last one found is compared.
            for (History entry : stored) if (entry.getKey().equals(item.getKey())) local = entry;
            // Ties keep the local record: a local 100 against an incoming 100 is skipped, while an
            // incoming 120 replaces it.
            if (local != null && local.createTime >= item.createTime) continue;
            if (local != null) stored.remove(local);
            stored.add(item);
        }
        Store.save("history", stored);
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
        // The cid follows the key's third part. "a@@@42@@@7" gives 7, a part that is not a number
        // gives 0, and a key with fewer than three parts leaves cid as it was.
        this.cid = parts().length > 2 ? parseInt(parts()[2]) : cid;
    }

    private String[] parts() {
        return getKey().split(SEPARATOR);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getSiteKey() {
        return parts()[0];
    }

    public String getVodId() {
        // A key without the separator has no vod id and gives an empty one.
        String[] parts = parts();
        return parts.length > 1 ? parts[1] : "";
    }

    public String getVodName() {
        return vodName == null ? "" : vodName;
    }

    public String getVodPic() {
        return vodPic == null ? "" : vodPic;
    }

    public String getWallPic() {
        return wallPic == null ? "" : wallPic;
    }

    public String getVodFlag() {
        return vodFlag == null ? "" : vodFlag;
    }

    public String getVodRemarks() {
        return vodRemarks == null ? "" : vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    // The episode last played, or null when none was.
    public Episode getEpisode() {
        return TextUtils.isEmpty(episodeUrl) ? null : new Episode(getVodRemarks(), episodeUrl);
    }

    public boolean isRevSort() {
        return revSort;
    }

    public void setRevSort(boolean revSort) {
        this.revSort = revSort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    // Folds in records of the same title under other sites of this config: their skip marks
    // carry over when this record has none, and they are dropped.
    public History merge() {
        List<History> items = Store.load("history", History.class);
        List<History> others = new ArrayList<>();
        for (History item : items) {
            // Takes only records of the same config and title whose key differs from this one, so
            // this record itself never lands in others.
            if (item.cid == cid && item.getVodName().equals(getVodName()) && !item.getKey().equals(getKey())) others.add(item);
        }
        for (History item : others) {
            // A mark above 0 stays. Otherwise the first other record with a positive mark supplies
            // it, so with others at 0 and then 30 the opening becomes 30.
            if (opening <= 0) opening = item.opening;
            if (ending <= 0) ending = item.ending;
        }
        // removeAll compares by key, so every stored entry that shares a key with an other goes;
        // this record itself is not written here.
        items.removeAll(others);
        Store.save("history", items);
        return this;
    }

    // Stores the record as the newest one.
    public History save() {
        // Stamping the time first makes get() list this record ahead of older ones.
        createTime = System.currentTimeMillis();
        List<History> items = Store.load("history", History.class);
        // Dropping any record with the same key keeps one entry per key.
        items.removeIf(item -> item.getKey().equals(getKey()));
        items.add(this);
        Store.save("history", items);
        return this;
    }

    // Stores the record under the given config.
    public History save(int cid) {
        this.cid = cid;
        String[] parts = parts();
        // Rebuilds the key on the new config and keeps the site key and vod id: "a@@@12@@@3" with
        // cid 5 becomes "a@@@12@@@5".
        this.key = parts[0] + SEPARATOR + (parts.length > 1 ? parts[1] : "") + SEPARATOR + cid;
        return save();
    }

    public History deleteAndSync() {
        delete(this);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof History)) return false;
        return getKey().equals(((History) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
