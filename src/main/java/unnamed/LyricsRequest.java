package unnamed;

import java.util.Map;

/**
 * What a karaoke track is made for: the media address (input) and where it came from, the song and
 * artist, its duration (ms) and the headers the address needs.
 */
public final class LyricsRequest {
    public final Object input;
    public final String source;
    public final String title;
    public final String artist;
    public final long durationMs;
    public final Map headers;

    public LyricsRequest(String input, String source, String title, String artist, long durationMs, Map headers) {
        this.input = input;
        this.source = source;
        this.title = title;
        this.artist = artist;
        this.durationMs = durationMs;
        this.headers = headers;
    }
}
