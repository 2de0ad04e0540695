package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.App;

import java.io.File;
import java.util.HashMap;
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
}
