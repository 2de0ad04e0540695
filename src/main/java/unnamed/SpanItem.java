package unnamed;

/**
 * A stream entry that also gives the byte ranges of its start part and its end part (-1 while
 * unknown).
 */
public final class SpanItem extends MatchableEntry {
    public int startValue = -1;
    public int startLimit = -1;
    public int endValue = -1;
    public int endLimit = -1;

    public SpanItem(String name, boolean active, MediaFormat3 rule, int priority) {
        super(name, active, rule, priority);
    }
}
