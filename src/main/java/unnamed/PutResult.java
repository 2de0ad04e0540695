package unnamed;

/** The result of storing a profile row: whether it was stored, and the row. */
public final class PutResult {
    public final boolean stored;
    public final TimestampedItem item;

    public PutResult(boolean stored, TimestampedItem item) {
        this.stored = stored;
        this.item = item;
    }
}
