/*
 * Collects static helpers: Gson lookups that turn members into text, fetching and parsing live
 * playlists into a Live's groups and channels, grid cell sizing from display metrics, resolving
 * relative script module names, and saving mpv config profiles. parseLive is the playlist entry
 * point: it fetches the text with the shared client, clears the groups, then hands the text to the
 * M3U or text-list parser. Both parsers reuse groups and channels by name through group and
 * channel. Profiles are written as files per category, and the active name per category is stored
 * in Prefs under "mpv_active_" plus the category.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Group;
import com.tornerix.android.tv.bean.Live;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * JSON helpers, the live playlist parser (M3U and "group,#genre#" text lists), the grid column
 * sizes of result pages, module name resolution of script spiders and the store of mpv config
 * profiles (one file per profile under files/mpv/CATEGORY, the active one per category in the
 * settings).
 */
public final class JsonParser2 {
    /**
     * Matches key="value" pairs in an #EXTINF line, e.g. tvg-id="x" gives group 1 tvg-id and group
     * 2 x; values cannot contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    private JsonParser2() {
    }

    // The member as text, empty when it is missing or null.
    public static String getString(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return "";
        JsonElement element = object.get(key);
        // Objects and arrays come back as their JSON text instead of going through getAsString,
        // which Gson does not support for them.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static boolean isJson(String text) {
        // Bare primitives such as 1 or "x" count as not JSON here; malformed text is caught and
        // gives false.
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    public static HashMap<String, String> jsonToMap(JsonElement element) {
        HashMap<String, String> map = new HashMap<>();
        if (element == null || !element.isJsonObject()) return map;
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // Same rule as getString, except that a JSON null member is stored as the text "null".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    // A relative module ("./a.js", "../b.js") is resolved against the importing one.
    public static String normalizeName(String baseModuleName, String moduleName) {
        // Bare names such as "lib" are returned unchanged.
        if (!moduleName.startsWith("./") && !moduleName.startsWith("../")) return moduleName;
        try {
            // URI resolution drops the base's last segment, e.g. base "a/b/c.js" with "../d.js"
            // gives "a/d.js"; a base that is not a valid URI falls back to the name as given.
            return URI.create(baseModuleName).resolve(moduleName).toString();
        } catch (Exception e) {
            return moduleName;
        }
    }

    // Columns of a result grid: one per 180 dp of screen width, at least 2.
    public static int getColumnCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // E.g. 1920 px at density 2 is 960 dp, and 960 / 180 = 5.33 truncates to 5 columns.
        return Math.max(2, (int) (metrics.widthPixels / metrics.density / 180));
    }

    // Width and height in dp of one grid cell for that many columns.
    public static int[] getColumnSizes(Context context, int columns) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Takes 32 dp of padding off the width, then 16 dp per cell. E.g. 960 dp with 5 columns
        // gives 928 / 5 - 16 = 169 dp wide and 225 tall (4:3). Math.max guards a zero column
        // count.
        int width = (int) (metrics.widthPixels / metrics.density - 32) / Math.max(1, columns) - 16;
        return new int[]{width, width * 4 / 3};
    }

    // Reads the source's playlist into its groups.
    public static Live parseLive(Live live) throws java.io.IOException {
        String text;
        try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(live.getUrl()).build()).execute()) {
            text = response.body().string();
        }
        // Cleared only after the download succeeded, so a failed fetch throws and leaves the old
        // groups in place.
        live.getGroups().clear();
        // Leading whitespace is ignored when looking for the M3U header.
        if (text.trim().startsWith("#EXTM3U")) parseM3u(live, text);
        else parseTxt(live, text);
        return live;
    }

    private static Group group(Live live, String name) {
        // Exact name match, so repeated group titles merge into one group, kept at its first
        // position.
        for (Group group : live.getGroups()) if (group.getName().equals(name)) return group;
        Group group = Group.create(name, false);
        live.getGroups().add(group);
        return group;
    }

    private static Channel channel(Group group, String name) {
        // Channels of the same name within a group share one Channel and collect all their URLs.
        for (Channel channel : group.getChannel()) if (channel.getName().equals(name)) return channel;
        Channel channel = Channel.create(name);
        group.add(channel);
        return channel;
    }

    private static void parseM3u(Live live, String text) {
        // Holds the pending #EXTINF line until the next URL line. Other # lines in between are
        // skipped, and a URL line with no pending #EXTINF is ignored.
        String info = null;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                info = line;
            } else if (!line.isEmpty() && !line.startsWith("#") && info != null) {
                Map<String, String> attrs = new HashMap<>();
                Matcher matcher = ATTRIBUTE.matcher(info);
                while (matcher.find()) attrs.put(matcher.group(1), matcher.group(2));
                // The name is the text after the last comma, e.g. `#EXTINF:-1 tvg-id="x",News`
                // gives News.
                String name = info.substring(info.lastIndexOf(',') + 1).trim();
                String groupName = attrs.containsKey("group-title") ? attrs.get("group-title") : "未分组";
                Channel channel = channel(group(live, groupName), name);
                if (attrs.containsKey("tvg-id")) channel.tvgId = attrs.get("tvg-id");
                if (attrs.containsKey("tvg-logo")) channel.setLogo(attrs.get("tvg-logo"));
                channel.getUrls().add(line);
                // Reset so that a second URL line is not attached to the same #EXTINF.
                info = null;
            }
        }
    }

    private static void parseTxt(Live live, String text) {
        Group current = null;
        for (String line : text.split("\\r?\\n")) {
            // Splits at the first comma, so URLs may contain commas; lines without one are
            // skipped.
            int split = line.indexOf(',');
            if (split < 0) continue;
            String name = line.substring(0, split).trim();
            String value = line.substring(split + 1).trim();
            // "name,#genre#" starts a group, and the channel lines that follow go into it until
            // the next such line.
            if (value.startsWith("#genre#")) {
                current = group(live, name);
            } else if (!name.isEmpty() && !value.isEmpty()) {
                // Channels listed before any genre line go into the 未分组 group.
                if (current == null) current = group(live, "未分组");
                Channel channel = channel(current, name);
                // Several URLs on one line are separated by #, e.g. "News,u1#u2" adds u1 and u2;
                // empty pieces are dropped.
                for (String url : value.split("#")) if (!url.trim().isEmpty()) channel.getUrls().add(url.trim());
            }
        }
    }

    // The URL of the channel's line in use; "name$url" entries give their URL part.
    public static String parseChannel(Channel channel) {
        if (channel.getUrls().isEmpty()) return "";
        // The index is clamped to the last URL, e.g. index 5 with 3 URLs uses the third.
        String url = channel.getUrls().get(Math.min(channel.getIndex(), channel.getUrls().size() - 1));
        int split = url.indexOf('$');
        return split < 0 ? url : url.substring(split + 1);
    }

    private static File profileDir(String category) {
        File dir = new File(new File(App.context.getFilesDir(), "mpv"), category);
        // Created on first use, together with the mpv parent directory.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // Writes the profile and returns its file name; type is the file extension.
    public static String saveProfile(String category, String type, String name, String text) throws Exception {
        // Replaces characters that file systems commonly reject with _, e.g. "a/b" becomes "a_b".
        String fileName = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        // The extension is added only when it is missing: name x with type conf gives x.conf, and
        // x.conf stays as it is. A file of the same name is overwritten.
        if (type != null && !type.isEmpty() && !fileName.endsWith("." + type)) fileName += "." + type;
        try (FileOutputStream out = new FileOutputStream(new File(profileDir(category), fileName))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return fileName;
    }

    public static void setActiveProfile(String category, String profile) {
        // Prefs.put takes the value before the key, as here.
        Prefs.put(profile, "mpv_active_" + category);
    }

    public static String getActiveProfile(String category) {
        // An empty string means no profile is chosen for the category.
        return Prefs.getString("mpv_active_" + category, "");
    }

    // "mpv.conf: NAME / input.conf: NAME", with 默认 for a category without a profile.
    public static String getMpvConfigSummary() {
        String conf = getActiveProfile("mpv.conf");
        String input = getActiveProfile("input.conf");
        return "mpv.conf: " + (conf.isEmpty() ? "默认" : conf) + " / input.conf: " + (input.isEmpty() ? "默认" : input);
    }
}
