package com.tornerix.android.tv.gitcloud;

import com.tornerix.android.tv.App;

import java.io.File;

/**
 * Where the git cloud keeps things: the folder of full backups inside a repository, and the local
 * worktree of each account's repository on the device.
 */
public final class GitCloudPaths {

    // The repository folder that holds the backup zips.
    public static String backupDir() {
        return "apps/webhtv/backup";
    }

    // The root of all local worktrees; the LAN git service exports this folder.
    public static File root() {
        return new File(App.context.getFilesDir(), "gitcloud");
    }

    // One worktree per provider, user and repository, e.g. files/gitcloud/github/octo/octo_notes.
    public static File worktree(GitAccount account, GitRepo repo) {
        String repoName = (repo.fullName != null ? repo.fullName : repo.name).replace('/', '_');
        return new File(new File(new File(root(), account.providerId), safe(account.userName)), repoName);
    }

    private static String safe(String name) {
        return name == null || name.isEmpty() ? "_" : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
