package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.Prefs;

/**
 * A player track choice kept for one title (key): its type (1 audio, 2 video, 3 subtitle), shown
 * name, and whether it was picked or switched off. The choices of a title are stored as a JSON list
 * under "track_" + key.
 */
public class Track {
    @SerializedName("key")
    public String key;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("disabled")
    public boolean disabled;

    // The stored choices of the title, or an empty list when none are kept.
    public static List<Track> find(String key) {
        String json = Prefs.getString("track_" + key, "");
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        List<Track> tracks = App.instance.gson.fromJson(json, TypeToken.getParameterized(List.class, Track.class).getType());
        return tracks == null ? new ArrayList<>() : tracks;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
