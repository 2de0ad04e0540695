package unnamed;

/**
 * A count that starts at the given value.
 */
public final class Counter {
    public int value;

    public Counter(int start) {
        this.value = start;
    }
}
