package unnamed;

/**
 * Mutable pair with no checks, so nothing keeps start at or below end.
 */
public final class TimeRange {
    public long start;
    public long end;
}
