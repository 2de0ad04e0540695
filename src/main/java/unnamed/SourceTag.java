package unnamed;

/** A tag a media period carries for its loads, handed out by the source's tag supplier. */
public final class SourceTag {
    public final Object tag;

    public SourceTag(Object tag) {
        this.tag = tag;
    }
}
