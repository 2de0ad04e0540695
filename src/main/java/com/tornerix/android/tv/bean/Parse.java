package com.tornerix.android.tv.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A parser of the config: a web page to sniff (type 0) or a JSON service (type 1) that turns a
 * play page URL into a media URL; "ext" may carry a "header" object.
 */
public class Parse {
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public Integer type;
    @SerializedName("url")
    public String url;
    @SerializedName("ext")
    public JsonElement ext;
    public transient boolean selected;

    public String getName() {
        return name == null ? "" : name;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public HashMap<String, String> getHeader() {
        if (ext == null || !ext.isJsonObject() || !ext.getAsJsonObject().has("header")) return new HashMap<>();
        return Result.toMap(ext.getAsJsonObject().get("header"));
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(Parse item) {
        this.selected = equals(item);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Parse)) return false;
        return getName().equals(((Parse) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
