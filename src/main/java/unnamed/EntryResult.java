package unnamed;

/** The two parts of an entry with the state they were read in and the record they came from. */
public final class EntryResult {
    public final boolean done;
    public final Object first;
    public final Object second;
    public final EntryState state;
    public final EntryRecord record;

    public EntryResult(boolean done, Object first, Object second, EntryState state, EntryRecord record) {
        this.done = done;
        this.first = first;
        this.second = second;
        this.state = state;
        this.record = record;
    }
}
