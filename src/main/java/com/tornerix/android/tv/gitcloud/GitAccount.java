package com.tornerix.android.tv.gitcloud;

/**
 * A git-hosting account: the provider it belongs to, the login name and the access token. A plain
 * git account keeps the remote it reaches in baseUrl (e.g. "git://192.168.1.5" or an https host).
 */
public class GitAccount {
    public String providerId;
    public String userName;
    public String token;
    public String baseUrl;

    public GitAccount() {
    }

    public GitAccount(String providerId, String userName, String token, String baseUrl) {
        this.providerId = providerId;
        this.userName = userName;
        this.token = token;
        this.baseUrl = baseUrl;
    }

    // The label shown in the account list, e.g. "github · octocat".
    public String label() {
        return providerId + " · " + userName;
    }
}
