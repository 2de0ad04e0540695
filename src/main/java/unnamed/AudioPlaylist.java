package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An audio playlist: titles played one after another in audio mode. The playlists are kept as
 * JSON under "audio_playlists"; "audio_playlist_active" holds the id of the current one.
 */
public final class AudioPlaylist {
    public String id;
    public String name;
    public List<Vod> items = new ArrayList<>();

    public static synchronized ArrayList<AudioPlaylist> getAll() {
        ArrayList<AudioPlaylist> list = new Gson().fromJson(Prefs.getString("audio_playlists", "[]"), new TypeToken<ArrayList<AudioPlaylist>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // The active playlist; the first one, made when there is none, stands in for a missing id.
    public static synchronized AudioPlaylist getCurrent() {
        ArrayList<AudioPlaylist> all = getAll();
        String active = Prefs.getString("audio_playlist_active", "");
        for (AudioPlaylist item : all) if (TextUtils.equals(item.id, active)) return item;
        return all.isEmpty() ? create("默认列表") : all.get(0);
    }

    // A new empty playlist, made the active one.
    public static synchronized AudioPlaylist create(String name) {
        ArrayList<AudioPlaylist> all = getAll();
        AudioPlaylist playlist = new AudioPlaylist();
        playlist.id = UUID.randomUUID().toString();
        playlist.name = name;
        all.add(playlist);
        save(all);
        Prefs.put(playlist.id, "audio_playlist_active");
        return playlist;
    }

    public static synchronized void save(List<AudioPlaylist> all) {
        Prefs.put(new Gson().toJson(all), "audio_playlists");
    }

    // Adds the title once, at the end, and stores the playlists.
    public synchronized void add(Vod vod) {
        ArrayList<AudioPlaylist> all = getAll();
        for (AudioPlaylist item : all) {
            if (!TextUtils.equals(item.id, id)) continue;
            for (Vod entry : item.items) if (TextUtils.equals(entry.getId(), vod.getId()) && TextUtils.equals(entry.getSiteKey(), vod.getSiteKey())) return;
            item.items.add(vod);
            items = item.items;
        }
        save(all);
    }
}
