package unnamed;

/**
 * The outcome of looking for a timestamp near a position: type -1 means the target lies before
 * the timestamp found, -2 after it, 0 that it was found and -3 that nothing was found.
 */
public final class SearchResult2 {
    public static final SearchResult2 NO_RESULT = new SearchResult2(-9223372036854775807L, -3, -1L);

    public final long timeUs;
    public final int type;
    public final long position;

    public SearchResult2(long timeUs, int type, long position) {
        this.timeUs = timeUs;
        this.type = type;
        this.position = position;
    }
}
