package com.tornerix.android.tv.gitcloud.provider;

import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;

import java.util.List;

/**
 * One kind of git hosting: how its repositories are listed, searched, created and removed, and how
 * files are listed, read, written and removed. Failures come out as IllegalStateException with the
 * host's message.
 */
public abstract class GitCloudProvider {
    public final String id;
    public final String title;

    protected GitCloudProvider(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * What the host can do. With contentsWrite, files are written and removed one by one through
     * the host's file API; without it, changes go through a local worktree and one pushed commit.
     */
    public static final class Capabilities {
        public final boolean contentsWrite;

        public Capabilities(boolean contentsWrite) {
            this.contentsWrite = contentsWrite;
        }
    }

    public abstract Capabilities capabilities();

    // Every repository of the account.
    public abstract List<GitRepo> listRepos(GitAccount account, String token);

    // The user's repositories whose name contains the query (all of them for an empty query).
    public abstract List<GitRepo> listUserRepos(String token, String userName, String query);

    // Repositories of the user that the host's search finds for the query.
    public abstract List<GitRepo> searchRepos(String token, String userName, String query);

    // One repository by "name" (of the user) or "owner/name".
    public abstract GitRepo getRepo(String token, String userName, String name);

    public abstract GitRepo createRepo(GitAccount account, String token, String name, boolean isPrivate);

    public abstract void deleteRepo(GitAccount account, String token, GitRepo repo);

    // The entries of one folder ("" is the root) at the branch, folders first.
    public abstract List<GitFile> listFiles(GitAccount account, String token, GitRepo repo, String branch, String dir);

    public abstract GitFileContent readFile(GitAccount account, String owner, GitRepo repo, String branch, String path);

    // Creates or replaces one file; sha names the version replaced (null for a new file).
    public abstract void writeFile(GitAccount account, String owner, GitRepo repo, String branch, String path, byte[] data, String sha, String message);

    public abstract void deleteFile(GitAccount account, String owner, GitRepo repo, String branch, GitFile file, String message);

    // "owner/name" of a repository name given with or without its owner.
    public static String fullName(String userName, String name) {
        return name.contains("/") ? name : userName + "/" + name;
    }
}
