package com.tornerix.android.tv.gitcloud;

/**
 * The bytes of a file read from a repository, with the entry the provider returned for it (its sha
 * is the one a later update must name).
 */
public class GitFileContent {
    public GitFile file;
    public byte[] data;

    public GitFileContent(GitFile file, byte[] data) {
        this.file = file;
        this.data = data;
    }
}
