/*
 * Turns a TMDB detail answer's image lists into ImageItem entries and then into URL lists.
 * addImages reads detail.images[key] through TmdbApi.getArray, so a missing list adds nothing, and
 * builds each URL with TmdbApi.buildImageUrl; toUrlList then reduces the collected items to their
 * URLs.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Reads a title's image lists ("posters", "backdrops" under "images") into image items and URLs.
 */
public final class TmdbImageUtil {

    public static void addImages(ArrayList<ImageItem> out, JsonObject detail, String key, String base, Orientation orientation) {
        for (JsonElement element : TmdbApi.getArray(detail, "images", key)) {
            if (!element.isJsonObject()) continue;
            JsonObject image = element.getAsJsonObject();
            String url = buildUrl(base, getString(image, "file_path"));
            // An empty file_path makes buildImageUrl return "", so such entries are skipped here.
            if (isBlank(url)) continue;
            // A missing width or height counts as 0 and makes pixels 0; a 1920 by 1080 image gives
            // 2073600.
            long pixels = (long) number(image, "width") * (long) number(image, "height");
            out.add(new ImageItem(url, orientation, pixels, number(image, "vote_average"), (int) number(image, "vote_count"), 0));
        }
    }

    public static String buildUrl(String base, String path) {
        return TmdbApi.buildImageUrl(base, path);
    }

    public static String getString(JsonObject json, String key) {
        return TmdbApi.getString(json, key);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    // The URLs in list order, each once.
    public static ArrayList<String> toUrlList(ArrayList<ImageItem> items) {
        // The linked set keeps the first place of each URL and drops later repeats.
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        for (ImageItem item : items) urls.add(item.url);
        return new ArrayList<>(urls);
    }

    private static double number(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsDouble() : 0;
    }
}
