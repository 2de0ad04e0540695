package com.tornerix.android.tv.gitcloud;

/**
 * One entry of a repository tree: its name, its path from the repository root ("a/b.txt"), the blob
 * sha the provider gave (null when unknown), whether it is a directory, and its size in bytes.
 */
public class GitFile {
    public String name;
    public String path;
    public String sha;
    public boolean directory;
    public long size;

    public GitFile() {
    }

    public GitFile(String path, boolean directory, String sha, long size) {
        this.path = path;
        this.name = path.substring(path.lastIndexOf('/') + 1);
        this.directory = directory;
        this.sha = sha;
        this.size = size;
    }
}
