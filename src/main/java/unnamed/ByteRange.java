package unnamed;

/** A closed byte range [start, end]. */
public final class ByteRange {
    public final long start;
    public final long end;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
