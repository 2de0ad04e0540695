/*
 * Models a title as sites send it: Gson fills the annotated fields, the getters trim them and turn
 * null into an empty string, and setFlags splits the play strings into Flag lines with episodes.
 * The site is held both as a transient Site and as stored key and name strings, and the getters
 * use the Site when it is set. The visibility getters return View constants for layouts, and trans
 * converts shown texts in place.
 */
package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.App;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A title ("vod") as sites return it. Its lines come as "vod_play_from" (names joined by "$$$")
 * and "vod_play_url" (one "name$url#name$url" list per line, joined by "$$$").
 */
public class Vod implements Parcelable {
    @SerializedName("vod_id")
    public String vodId;
    @SerializedName("vod_name")
    public String vodName;
    @SerializedName("vod_pic")
    public String vodPic;
    @SerializedName("vod_remarks")
    public String vodRemarks;
    @SerializedName("vod_year")
    public String vodYear;
    @SerializedName("vod_area")
    public String vodArea;
    @SerializedName("vod_director")
    public String vodDirector;
    @SerializedName("vod_actor")
    public String vodActor;
    @SerializedName("vod_content")
    public String vodContent;
    @SerializedName("vod_play_from")
    public String vodPlayFrom;
    @SerializedName("vod_play_url")
    public String vodPlayUrl;
    @SerializedName("vod_tag")
    public String vodTag;
    @SerializedName("type_name")
    public String typeName;
    /**
     * Transient, so Gson leaves it out of storage and the Parcel; siteKey and siteName are what is
     * kept.
     */
    public transient Site site;
    public String siteKey;
    public String siteName;
    /**
     * Not serialized, so a title read from JSON or a Parcel has no lines until setFlags runs.
     */
    public transient List<Flag> flags = new ArrayList<>();

    // A title travels between screens as its JSON (the transient site and lines stay behind).
    public static final Parcelable.Creator<Vod> CREATOR = new Parcelable.Creator<Vod>() {
        @Override
        public Vod createFromParcel(Parcel source) {
            // An empty string makes Gson return null, which objectFrom turns into an empty Vod.
            return objectFrom(source.readString());
        }

        @Override
        public Vod[] newArray(int size) {
            return new Vod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only non-transient fields are written, so the receiver gets siteKey and siteName but not
        // the Site or the lines.
        dest.writeString(App.instance.gson.toJson(this));
    }

    public static Vod objectFrom(String json) {
        Vod vod = App.instance.gson.fromJson(json, Vod.class);
        return vod == null ? new Vod() : vod;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    public String getId() {
        return text(vodId);
    }

    public void setId(String id) {
        this.vodId = id;
    }

    public String getName() {
        return text(vodName);
    }

    public void setName(String name) {
        this.vodName = name;
    }

    public String getPic() {
        return text(vodPic);
    }

    public void setPic(String pic) {
        this.vodPic = pic;
    }

    // A detail without its own name or picture takes the one the list showed.
    public void checkName(String name) {
        if (TextUtils.isEmpty(vodName)) setName(name);
    }

    public void checkPic(String pic) {
        if (TextUtils.isEmpty(vodPic)) setPic(pic);
    }

    public String getRemarks() {
        return text(vodRemarks);
    }

    public String getYear() {
        return text(vodYear);
    }

    public String getArea() {
        return text(vodArea);
    }

    public String getContent() {
        return text(vodContent);
    }

    public String getPlayFrom() {
        return text(vodPlayFrom);
    }

    public void setPlayFrom(String playFrom) {
        this.vodPlayFrom = playFrom;
    }

    public String getPlayUrl() {
        return text(vodPlayUrl);
    }

    public void setPlayUrl(String playUrl) {
        this.vodPlayUrl = playUrl;
    }

    public String getTypeName() {
        return text(typeName);
    }

    // Items tagged "folder" open as a nested page instead of a detail.
    public boolean isFolder() {
        return "folder".equals(vodTag);
    }

    public Site getSite() {
        return site;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public String getSiteKey() {
        // The Site's key is returned as the Site gives it; only the stored fallback key is
        // trimmed.
        return site != null ? site.getKey() : text(siteKey);
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteName() {
        return site != null ? site.getName() : text(siteName);
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getRemarkVisible() {
        return getRemarks().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public int getSiteVisible() {
        return getSiteName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public List<Flag> getFlags() {
        // The assignment inside the condition replaces a null list with the new empty list, so the
        // returned list is the field itself.
        return flags == null ? flags = new ArrayList<>() : flags;
    }

    // Builds the lines from play_from and play_url; a list without a name gets "线路N".
    public Vod setFlags() {
        List<Flag> items = new ArrayList<>();
        // split takes a regex, so each $ is escaped; "a$$$b" gives [a, b], and an empty play URL
        // gives one empty part that the loop skips.
        String[] froms = getPlayFrom().split("\\$\\$\\$");
        String[] urls = getPlayUrl().split("\\$\\$\\$");
        for (int i = 0; i < urls.length; i++) {
            if (TextUtils.isEmpty(urls[i].trim())) continue;
            // Names pair with URL lists by index: with froms ["A"] and two URL lists, the second
            // line is named 线路2.
            String name = i < froms.length && !froms[i].trim().isEmpty() ? froms[i].trim() : "线路" + (i + 1);
            Flag flag = new Flag(name).createEpisode(urls[i]);
            // Lines without episodes are dropped, and contains uses Flag's equality, so when two
            // lines are equal only the first is kept.
            if (!flag.getEpisodes().isEmpty() && !items.contains(flag)) items.add(flag);
        }
        // The old list is replaced rather than merged.
        this.flags = items;
        return this;
    }

    public Vod trans() {
        // Id, picture, year, director, actor, play strings and site fields are left exactly as the
        // site sent them.
        vodName = Trans.s2t(vodName);
        vodRemarks = Trans.s2t(vodRemarks);
        vodArea = Trans.s2t(vodArea);
        vodContent = Trans.s2t(vodContent);
        typeName = Trans.s2t(typeName);
        return this;
    }
}
