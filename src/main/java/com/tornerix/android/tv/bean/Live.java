package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source of the live config: its name, playlist URL, guide URL and groups. "boot" opens
 * it at start, "pass" shows its hidden groups; these two choices are kept per name.
 */
public class Live {
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("epg")
    public String epg;
    @SerializedName("logo")
    public String logo;
    @SerializedName("ua")
    public String ua;
    @SerializedName("jar")
    public String jar;
    // The query that plays a past programme back; ${start} and ${end} stand for its times.
    @SerializedName("catchup")
    public String catchup;
    @SerializedName("groups")
    public List<Group> groups;
    public boolean boot;
    public boolean pass;
    public transient boolean selected;

    // The spider jar of the config stands in for a source that names none.
    public static Live objectFrom(JsonElement element, String spider) {
        Live live = App.instance.gson.fromJson(element, Live.class);
        if (live == null) live = new Live();
        if (TextUtils.isEmpty(live.jar)) live.jar = spider;
        for (Live saved : Store.load("live", Live.class)) {
            if (!saved.getName().equals(live.getName())) continue;
            live.boot = saved.boot;
            live.pass = saved.pass;
        }
        return live;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public List<Group> getGroups() {
        return groups == null ? groups = new ArrayList<>() : groups;
    }

    public boolean isEmpty() {
        return getName().isEmpty();
    }

    public boolean isBoot() {
        return boot;
    }

    public Live boot(boolean boot) {
        this.boot = boot;
        return this;
    }

    public boolean isPass() {
        return pass;
    }

    public Live pass(boolean pass) {
        this.pass = pass;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(Live item) {
        this.selected = equals(item);
    }

    // Keeps the boot and pass choice of this source.
    public void save() {
        List<Live> items = Store.load("live", Live.class);
        items.removeIf(item -> item.getName().equals(getName()));
        Live item = new Live();
        item.name = name;
        item.boot = boot;
        item.pass = pass;
        items.add(item);
        Store.save("live", items);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Live)) return false;
        return getName().equals(((Live) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
