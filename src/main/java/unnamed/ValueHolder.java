package unnamed;

/**
 * Holds a value and the timeline it was taken with. The factory loader kind keeps the extractor
 * callback and options its source factories are made with; the listener kind keeps the listener
 * told about value changes.
 */
public abstract class ValueHolder {
    public Object callback;
    public Object options;
    public Object listener;

    public abstract Object getValue();

    public abstract ExpiryPolicy getSnapshot();
}
