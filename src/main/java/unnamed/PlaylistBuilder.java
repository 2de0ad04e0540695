package unnamed;

/**
 * Collects playlist uris (or lines) in order into an immutable list.
 */
public final class PlaylistBuilder {
    public final ListBuilder builder;

    public PlaylistBuilder(int capacity) {
        this.builder = new ListBuilder(capacity);
    }

    public PlaylistBuilder add(Object element) {
        builder.add(element);
        return this;
    }

    public ErrorType build() {
        return builder.build();
    }
}
