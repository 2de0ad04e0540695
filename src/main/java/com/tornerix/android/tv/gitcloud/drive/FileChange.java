package com.tornerix.android.tv.gitcloud.drive;

/**
 * One change of a commit: the repository path and the new bytes, or, with delete set, the removal
 * of that path (the bytes are then not used).
 */
public class FileChange {
    public final String path;
    public final byte[] data;
    public boolean delete;

    public FileChange(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }
}
