/*
 * Keeps the remote-trust profiles as one JSON object in Prefs under "remote_store": get parses a
 * new copy on every call, and each change reads, edits and writes the whole store back through
 * save. Because each get returns a fresh copy, edits to a profile it returned are kept only once
 * passed to upsertProfile or save. The changing methods are synchronized on the class, so one
 * read-edit-write is not interleaved with another.
 */
package com.tornerix.android.tv.remote;

import android.content.Context;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.Prefs;

/**
 * The stored remote-trust profiles, one per trust server, kept as JSON under "remote_store".
 */
public class RemoteStore {
    public List<RemoteModels.RemoteProfile> profiles = new ArrayList<>();

    public static synchronized RemoteStore get() {
        // Gson returns null for an empty string and can set profiles to null from the JSON, hence
        // the two checks that follow.
        RemoteStore store = App.instance.gson.fromJson(Prefs.getString("remote_store", "{}"), RemoteStore.class);
        if (store == null) store = new RemoteStore();
        if (store.profiles == null) store.profiles = new ArrayList<>();
        return store;
    }

    public static synchronized void save(RemoteStore store) {
        Prefs.put(App.instance.gson.toJson(store), "remote_store");
    }

    public static synchronized void clear() {
        Prefs.remove("remote_store");
    }

    public static RemoteModels.RemoteProfile firstProfile() {
        List<RemoteModels.RemoteProfile> profiles = get().profiles;
        return profiles.isEmpty() ? null : profiles.get(0);
    }

    public static RemoteModels.RemoteProfile getProfileByOrigin(String origin) {
        for (RemoteModels.RemoteProfile profile : get().profiles) if (TextUtils.equals(profile.serverOrigin, origin)) return profile;
        return null;
    }

    // Replaces the stored profile of the same server, or adds it.
    public static synchronized void upsertProfile(RemoteModels.RemoteProfile profile) {
        RemoteStore store = get();
        // Profiles are keyed by serverOrigin, so the old entry is dropped and the new one appended
        // at the end; this can change which profile firstProfile returns.
        store.profiles.removeIf(item -> TextUtils.equals(item.serverOrigin, profile.serverOrigin));
        store.profiles.add(profile);
        save(store);
    }

    // Adds the group a claim joined to the profile of that server; null without such a profile
    // or group token.
    public static synchronized RemoteModels.RemoteGroup upsertClaimGroup(String origin, RemoteModels.ClaimResponse claim, String label) {
        if (claim == null || TextUtils.isEmpty(claim.groupToken)) return null;
        RemoteStore store = get();
        for (RemoteModels.RemoteProfile profile : store.profiles) {
            if (!TextUtils.equals(profile.serverOrigin, origin)) continue;
            RemoteModels.RemoteGroup group = null;
            // When several groups share the token the last match wins; a newly added group starts
            // with no devices.
            for (RemoteModels.RemoteGroup item : profile.groups) if (TextUtils.equals(item.groupToken, claim.groupToken)) group = item;
            if (group == null) {
                group = new RemoteModels.RemoteGroup();
                group.groupToken = claim.groupToken;
                profile.groups.add(group);
            }
            group.label = label;
            save(store);
            return group;
        }
        return null;
    }

    // "N 台服务器 · M 个分组", or 未设置.
    public static String summary(Context context) {
        List<RemoteModels.RemoteProfile> profiles = get().profiles;
        if (profiles.isEmpty()) return "未设置";
        // Example: two profiles holding 1 and 3 groups give "2 台服务器 · 4 个分组".
        int groups = 0;
        for (RemoteModels.RemoteProfile profile : profiles) groups += profile.groups.size();
        return profiles.size() + " 台服务器 · " + groups + " 个分组";
    }
}
