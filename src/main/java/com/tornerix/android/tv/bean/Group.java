package com.tornerix.android.tv.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of live channels. The favourites group is marked "keep".
 */
public class Group {
    @SerializedName("name")
    public String name;
    @SerializedName("channel")
    public List<Channel> channel;
    // A group with a password is hidden unless its source shows hidden groups ("pass").
    @SerializedName("pass")
    public String pass;
    public transient boolean keep;

    public static Group create(String name, boolean keep) {
        Group group = new Group();
        group.name = name;
        group.keep = keep;
        return group;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public List<Channel> getChannel() {
        return channel == null ? channel = new ArrayList<>() : channel;
    }

    // Adds the channel unless one of its name is in the group.
    public void add(Channel item) {
        if (!getChannel().contains(item)) getChannel().add(item);
    }

    public boolean isEmpty() {
        return getChannel().isEmpty();
    }

    public boolean isKeep() {
        return keep;
    }

    public boolean isHidden() {
        return pass != null && !pass.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Group)) return false;
        return getName().equals(((Group) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
