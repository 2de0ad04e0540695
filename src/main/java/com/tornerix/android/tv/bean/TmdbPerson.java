package com.tornerix.android.tv.bean;

import android.text.TextUtils;

/**
 * One cast member of a title: the TMDB person id, name, the character played (or the
 * department), the profile picture URL, the department they are known for, and an extra note.
 */
public class TmdbPerson {
    public final int personId;
    public final String name;
    public final String subtitle;
    public final String profileUrl;
    public final String knownFor;
    public final String extra;

    public TmdbPerson(int personId, String name, String subtitle, String profileUrl, String knownFor, String extra) {
        this.personId = personId;
        this.name = name;
        this.subtitle = subtitle;
        this.profileUrl = profileUrl;
        this.knownFor = knownFor;
        this.extra = extra;
    }

    public int getPersonId() {
        return personId;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getSubtitle() {
        return TextUtils.isEmpty(subtitle) ? "" : subtitle;
    }

    public String getProfileUrl() {
        return TextUtils.isEmpty(profileUrl) ? "" : profileUrl;
    }
}
