package unnamed;

/** The outcome of a store commit: whether it was stored, and the stored entry (null when not). */
public final class CommitResult {
    public final boolean committed;
    public final DecodeStats entry;

    public CommitResult(boolean committed, DecodeStats entry) {
        this.committed = committed;
        this.entry = entry;
    }
}
