package com.tornerix.android.tv.gitcloud;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchPredicate;
import unnamed.Prefs;

/**
 * The saved git-hosting accounts, kept as JSON in the preferences. One provider and user name make
 * one account; saving it again replaces the old entry (a new token, for example).
 */
public final class GitCloudAccountStore {
    private static final String KEY = "git_cloud_accounts";

    public static List<GitAccount> list() {
        try {
            List<GitAccount> accounts = App.instance.gson.fromJson(Prefs.getString(KEY, "[]"), new TypeToken<List<GitAccount>>() {}.getType());
            return accounts == null ? new ArrayList<>() : new ArrayList<>(accounts);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void save(GitAccount account) {
        List<GitAccount> accounts = list();
        accounts.removeIf(new MatchPredicate(account, 12));
        accounts.add(account);
        Prefs.putString(App.instance.gson.toJson(accounts), KEY);
    }

    public static void remove(GitAccount account) {
        List<GitAccount> accounts = list();
        accounts.removeIf(new MatchPredicate(account, 12));
        Prefs.putString(App.instance.gson.toJson(accounts), KEY);
    }

    // Same provider and same user name (ignoring case), so the token may differ.
    public static boolean isSameAccount(GitAccount a, GitAccount b) {
        if (a == null || b == null) return a == b;
        return String.valueOf(a.providerId).equals(String.valueOf(b.providerId)) && String.valueOf(a.userName).equalsIgnoreCase(String.valueOf(b.userName));
    }
}
