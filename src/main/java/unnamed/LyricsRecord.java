/*
 * Gson-mapped lyrics entry holding track, artist and album names, a duration, an instrumental flag
 * and plain and synced lyric text; trackId is read from the JSON key id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LyricsRecord {
    @SerializedName(value="id")
    public int trackId;
    @SerializedName(value="trackName")
    public String trackName;
    @SerializedName(value="artistName")
    public String artistName;
    @SerializedName(value="albumName")
    public String albumName;
    @SerializedName(value="duration")
    public double duration;
    @SerializedName(value="instrumental")
    public boolean instrumental;
    @SerializedName(value="plainLyrics")
    public String plainLyrics;
    @SerializedName(value="syncedLyrics")
    public String syncedLyrics;
}
