package unnamed;

/**
 * One timed line of lyrics: its key is the start time in milliseconds.
 */
public final class KeyedItem {
    public final long key;
    public final String text;

    public KeyedItem(long key, String text) {
        this.key = key;
        this.text = text;
    }

    // True when the line shows any text (not only white space).
    public boolean hasText() {
        return this.text != null && !this.text.trim().isEmpty();
    }
}
