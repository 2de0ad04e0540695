package unnamed;

/**
 * One lyrics found for a track: where it came from, its id there, and the song and artist it is
 * for.
 */
public final class LyricsItem {
    public final String source;
    public final String id;
    public final String name;
    public final String artist;

    public LyricsItem(String source, String id, String name, String artist) {
        this.source = source;
        this.id = id;
        this.name = name;
        this.artist = artist;
    }
}
