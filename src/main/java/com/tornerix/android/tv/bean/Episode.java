/*
 * Episodes are parsed from "name$url" items, compared by both name and URL, and written to a
 * Parcel as name, URL and selected, which createFromParcel reads back in that order. Rule pairs a
 * pattern with a text and keeps the Matcher from its last find(), so callers can read the match.
 */
package com.tornerix.android.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One episode of a flag (line): a name and its play URL, written "name$url" in a vod's play list.
 */
public class Episode implements Parcelable {
    public String name;
    public String url;
    public boolean selected;

    public Episode() {
    }

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    // "name$url" gives both parts; a bare value is used as name and URL.
    public static Episode create(String item) {
        int split = item.indexOf('$');
        // Both parts are trimmed, so " x " gives name and URL "x".
        if (split < 0) return new Episode(item.trim(), item.trim());
        return new Episode(item.substring(0, split).trim(), item.substring(split + 1).trim());
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void deselect() {
        this.selected = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Episode)) return false;
        Episode other = (Episode) obj;
        // Same URL under another name is a different episode.
        return getUrl().equals(other.getUrl()) && getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode() * 31 + getName().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read becomes the name,
            // matching the write order.
            Episode episode = new Episode(source.readString(), source.readString());
            episode.selected = source.readByte() != 0;
            return episode;
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    /** A pattern tried on an episode name; find() tells whether the name matches it. */
    public static class Rule {
        public final Pattern pattern;
        public final String text;
        public Matcher matcher;

        public Rule(Pattern pattern, String text) {
            this.pattern = pattern;
            this.text = text;
        }

        public boolean find() {
            // A null text is searched as ""; each call replaces the matcher.
            matcher = pattern.matcher(text == null ? "" : text);
            return matcher.find();
        }
    }
}
