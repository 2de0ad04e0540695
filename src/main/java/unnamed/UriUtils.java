package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.tornerix.android.tv.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Karaoke track helpers: the search cache (normalized query to result), the files kept per track
 * key (pitch, MIDI, lyrics) and the cleaning of titles and addresses into keys.
 */
public final class UriUtils {
    // Bracketed notes such as "(Live)", "【MV】" or "[高清]" in titles.
    public static final Pattern pattern = Pattern.compile("[\\(\\[（【][^\\)\\]）】]*[\\)\\]）】]");
    public static final HashMap cache = new HashMap();

    private UriUtils() {
    }

    private static File dir(String name) {
        File dir = new File(App.context.getFilesDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static String safe(String key) {
        return key == null ? "" : key.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static File getPitchFile(String key) {
        return new File(dir("karaoke"), safe(key) + ".pitch.json");
    }

    public static File getMidiFile(String key) {
        return new File(dir("karaoke"), safe(key) + ".mid");
    }

    public static File getLyricsFile(String key) {
        return new File(dir("lyrics"), safe(key) + ".lrc");
    }

    // True when a file existed and is gone.
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static String stripExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot > 0 && name.length() - dot <= 5 ? name.substring(0, dot) : name;
    }

    // A search key: no extension or bracketed notes, single spaces, lower case.
    public static String normalize(String query) {
        if (query == null) return "";
        String value = pattern.matcher(stripExtension(query.trim())).replaceAll(" ");
        return value.replaceAll("\\s+", " ").trim().toLowerCase(Locale.ROOT);
    }

    // An address without query or fragment, in lower case, as a track key.
    public static String normalizeUrl(String url) {
        if (url == null || url.isEmpty()) return "";
        Uri uri = Uri.parse(url);
        return (uri.getScheme() == null ? "" : uri.getScheme() + "://") + (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath()).toLowerCase(Locale.ROOT);
    }

    public static Uri parseUrl(String url) {
        return Uri.parse(url == null ? "" : url);
    }

    // The file name at the end of the address the player plays, or "".
    private static String fileName(Player player) {
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        String name = item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.getLastPathSegment();
        return name == null ? "" : name;
    }

    // The title of what the player plays: its media title, else the address's file name.
    public static String getTitle(Player player) {
        if (player == null) return "";
        CharSequence title = player.getMediaMetadata().title;
        return !TextUtils.isEmpty(title) ? title.toString() : stripExtension(fileName(player));
    }

    public static String getArtist(Player player) {
        CharSequence artist = player == null ? null : player.getMediaMetadata().artist;
        return artist == null ? "" : artist.toString();
    }

    // The text a track search starts from: the title without bracketed notes, then the artist.
    public static String queryFrom(Player player) {
        String title = pattern.matcher(stripExtension(getTitle(player))).replaceAll(" ").replaceAll("\\s+", " ").trim();
        String artist = getArtist(player);
        return artist.isEmpty() ? title : title + " " + artist;
    }

    public static String getSearchKeyword(Player player) {
        return queryFrom(player);
    }

    // The key the track's files are kept under, as ImportTask names them: the normalized title.
    public static String getTrackKey(Player player) {
        return normalize(getTitle(player));
    }

    // Other keys the same track's files may stand under: the address's file name, and the title
    // with the artist.
    public static List<String> getAliases(Player player) {
        List<String> aliases = new ArrayList<>();
        if (player == null) return aliases;
        aliases.add(normalize(fileName(player)));
        String artist = getArtist(player);
        if (!artist.isEmpty()) aliases.add(normalize(artist + " " + getTitle(player)));
        return aliases;
    }

    // The keys given, each once and in order, without empty ones.
    public static ArrayList<String> collectTrackKeys(String trackKey, String urlKey, List<String> aliases) {
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        keys.add(trackKey);
        keys.add(urlKey);
        if (aliases != null) keys.addAll(aliases);
        keys.remove(null);
        keys.remove("");
        return new ArrayList<>(keys);
    }

    // A track file imported under the name "artist - title" or "title" (any extension) in the
    // karaoke folder, with the key it stands under; null when there is none.
    public static Pair<String, File> findImportedTrack(String title, String artist) {
        String byTitle = normalize(title);
        String byArtist = TextUtils.isEmpty(artist) ? byTitle : normalize(artist + " - " + title);
        File[] files = dir("karaoke").listFiles();
        if (files == null || byTitle.isEmpty()) return null;
        for (File file : files) {
            String key = normalize(file.getName());
            if (file.isFile() && (key.equals(byArtist) || key.equals(byTitle))) return Pair.create(key, file);
        }
        return null;
    }

    // The karaoke track of the address from its spans text (see BaseFontStyle): one note
    // (RangedItem, without a pitch) per span; a track without spans is a failure.
    public static ParseResult2 toResult(Uri uri, String spans) {
        ArrayList notes = new ArrayList();
        for (com.google.gson.JsonElement element : com.google.gson.JsonParser.parseString(spans).getAsJsonArray()) {
            com.google.gson.JsonObject span = element.getAsJsonObject();
            long start = span.get("start").getAsLong();
            notes.add(new RangedItem(start, span.has("end") ? span.get("end").getAsLong() : start, notes.size(), 0, 0, ""));
        }
        if (notes.isEmpty()) return ParseResult2.failure("no karaoke track for " + uri);
        return new ParseResult2(true, new ResultEvent(notes, false), "");
    }
}
