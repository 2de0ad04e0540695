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
    // The name of the media file, for a title when the request has none.
    public final Object fileName;

    public LyricsRequest(String input, String source, String title, String artist, long durationMs, Map headers) {
        this.input = input;
        this.source = source;
        this.title = title;
        this.artist = artist;
        this.durationMs = durationMs;
        this.headers = headers;
        // The last part of the address, without query or fragment: ".../music/a%20b.flac?x=1"
        // gives "a b.flac".
        String name = android.net.Uri.parse(input == null ? "" : input).getLastPathSegment();
        this.fileName = name == null ? "" : name;
    }
}
