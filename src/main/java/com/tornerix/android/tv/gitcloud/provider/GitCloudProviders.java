package com.tornerix.android.tv.gitcloud.provider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The git hostings an account can belong to, by id: GitHub and Gitee through their REST APIs, and
 * "git" for any plain git remote (a self-hosted server or another device's LAN git service).
 */
public final class GitCloudProviders {
    private static final Map<String, GitCloudProvider> PROVIDERS = new LinkedHashMap<>();

    static {
        add(new RestGitProvider("github", "GitHub", "https://api.github.com", "https://github.com", false));
        add(new RestGitProvider("gitee", "Gitee", "https://gitee.com/api/v5", "https://gitee.com", true));
        add(new PlainGitProvider("git", "Git 远程"));
    }

    private static void add(GitCloudProvider provider) {
        PROVIDERS.put(provider.id, provider);
    }

    public static GitCloudProvider get(String id) {
        GitCloudProvider provider = PROVIDERS.get(id);
        if (provider == null) throw new IllegalStateException("未知的 Git 平台：" + id);
        return provider;
    }

    public static GitCloudProvider[] all() {
        return PROVIDERS.values().toArray(new GitCloudProvider[0]);
    }
}
