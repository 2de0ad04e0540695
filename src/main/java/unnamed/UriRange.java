package unnamed;

/** A byte range of a resource: its start, its length (-1 to the end) and the URI it is resolved against. */
public final class UriRange {
    public final long start;
    public final long length;
    public final String referenceUri;

    public UriRange(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }
}
