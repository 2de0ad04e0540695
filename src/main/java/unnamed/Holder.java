package unnamed;

/**
 * A holder of a few values: a text joiner (builder, separator, and whether the next append skips
 * the separator) or a single value handed out once.
 */
public final class Holder {
    public StringBuilder builder;
    public CharSequence separator;
    public boolean skipSeparator;
    public Object value;
}
