package com.tornerix.android.tv.gitcloud.drive;

/**
 * What a commit came to: whether it reached the remote, and the text to show when it did not.
 */
public class CommitResult {
    public final boolean pushed;
    public final String message;
    public final String commitId;

    public CommitResult(boolean pushed, String message, String commitId) {
        this.pushed = pushed;
        this.message = message;
        this.commitId = commitId;
    }
}
