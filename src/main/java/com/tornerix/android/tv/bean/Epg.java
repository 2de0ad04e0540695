package com.tornerix.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide of one channel (its tvg id as key) for one date ("yyyy-MM-dd").
 */
public class Epg {
    @SerializedName("key")
    public String key;
    @SerializedName("date")
    public String date;
    @SerializedName("epg_data")
    public List<EpgData> list;

    public static Epg create(String key, String date) {
        Epg epg = new Epg();
        epg.key = key;
        epg.date = date;
        return epg;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public List<EpgData> getList() {
        return list == null ? list = new ArrayList<>() : list;
    }

    // The programme on air now, or an empty one.
    public EpgData getEpgData() {
        long now = System.currentTimeMillis();
        for (EpgData item : getList()) if (item.isInRange(now)) return item;
        return new EpgData();
    }

    // Marks the programme on air now as selected and the others not.
    public Epg selected() {
        long now = System.currentTimeMillis();
        for (EpgData item : getList()) item.setSelected(item.isInRange(now));
        return this;
    }
}
