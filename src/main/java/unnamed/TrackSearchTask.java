package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;

import java.io.File;
import java.util.ArrayList;

/**
 * Looks for karaoke tracks (.mid, .lrc, pitch data) that match a song: the files kept in the app,
 * then the files of the GitHub repositories listed in "karaoke_github_sources" (one "owner/repo"
 * a line). The matches are cached under the normalized query for ten minutes and handed to the
 * consumer on the main thread.
 */
public final class TrackSearchTask implements Runnable {
    public final String query;
    public final String normalized;
    public final EventConsumer consumer;

    public TrackSearchTask(String query, String normalized, EventConsumer consumer) {
        this.query = query;
        this.normalized = normalized;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        ArrayList<String> found = new ArrayList<>();
        File dir = UriUtils.getMidiFile("").getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) for (File file : files) if (matches(file.getName())) found.add(file.getAbsolutePath());
        for (String repo : Prefs.getString("karaoke_github_sources", "").split("\\s+")) {
            if (TextUtils.isEmpty(repo)) continue;
            try {
                JsonArray items = JsonParser.parseString(HttpClients.getString("https://api.github.com/repos/" + repo.trim() + "/contents")).getAsJsonArray();
                for (JsonElement item : items) {
                    String name = item.getAsJsonObject().get("name").getAsString();
                    if (matches(name) && item.getAsJsonObject().has("download_url")) found.add(item.getAsJsonObject().get("download_url").getAsString());
                }
            } catch (Exception ignored) {
                // A source that cannot be read adds nothing.
            }
        }
        CacheEntry entry = new CacheEntry(normalized, null, null, System.currentTimeMillis(), 600000L, true);
        entry.items = found;
        synchronized (UriUtils.cache) {
            UriUtils.cache.put(normalized, entry);
        }
        App.post(new ConsumerRunnable(consumer, found, 0));
    }

    public boolean matches(String name) {
        String key = UriUtils.normalize(name);
        return !TextUtils.isEmpty(normalized) && (key.contains(normalized) || normalized.contains(key) && !key.isEmpty());
    }
}
