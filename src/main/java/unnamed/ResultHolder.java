package unnamed;

/**
 * The plan of what to play for an item (the item and its sources), or a pending result of an
 * owner that its producer completes.
 */
public final class ResultHolder extends BaseFuture {
    public final Object item;
    public final ErrorType sources;
    public Object owner;

    public ResultHolder(Object item, ErrorType sources) {
        this.item = item;
        this.sources = sources;
    }

    public boolean complete(Object result) {
        return set(result);
    }
}
