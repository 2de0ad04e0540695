package unnamed;

/** A stored entry as a pair of its two parts. */
public final class EntryRecord {
    public final Object first;
    public final Object second;

    public EntryRecord(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
