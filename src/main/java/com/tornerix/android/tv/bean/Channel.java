package com.tornerix.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A live channel: its name, its play URLs ("name$url" or a bare URL), the line in use, logo,
 * tvg id for the guide, and the guide dates loaded for it.
 */
public class Channel {
    @SerializedName("name")
    public String name;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("logo")
    public String logo;
    @SerializedName("tvgId")
    public String tvgId;
    public transient List<Epg> dataList;
    public transient int index;

    public static Channel create(String name) {
        Channel channel = new Channel();
        channel.name = name;
        return channel;
    }

    // Two guides are the same when they are for the same channel and date.
    public static boolean isSameEpg(Epg a, Epg b) {
        return a.getKey().equals(b.getKey()) && a.getDate().equals(b.getDate());
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getShow() {
        return Trans.s2t(getName());
    }

    public List<String> getUrls() {
        return urls == null ? urls = new ArrayList<>() : urls;
    }

    public int getIndex() {
        return index;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    // The tvg id, or the name when the channel has none.
    public String getTvgId() {
        return tvgId == null || tvgId.isEmpty() ? getName() : tvgId;
    }

    public List<Epg> getDataList() {
        return dataList == null ? dataList = new ArrayList<>() : dataList;
    }

    public void setDataList(ArrayList<Epg> dataList) {
        this.dataList = dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Channel)) return false;
        return getName().equals(((Channel) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
