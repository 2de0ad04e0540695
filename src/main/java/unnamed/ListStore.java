package unnamed;

import android.text.TextUtils;

import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The buttons of the player's control bar that the user can reorder or hide: their order
 * ("player_button_order") and the hidden ones ("player_button_hidden"), both keys joined by
 * commas. Each entry holds the name's string id (count), its key (label) and whether it shows.
 */
public final class ListStore {
    // The buttons in their first order.
    public static final List<LabelledKey> entries = Arrays.asList(
            new LabelledKey(R.string.video_speed, "speed", true),
            new LabelledKey(R.string.video_scale, "scale", true),
            new LabelledKey(R.string.player_kernel, "player", true),
            new LabelledKey(R.string.video_decode, "decode", true),
            new LabelledKey(R.string.video_track_text, "text", true),
            new LabelledKey(R.string.player_button_audio, "audio", true),
            new LabelledKey(R.string.video_track_video, "video", true),
            new LabelledKey(R.string.video_danmaku, "danmaku", true),
            new LabelledKey(R.string.video_lut, "lut", true),
            new LabelledKey(R.string.video_episode, "episode", true),
            new LabelledKey(R.string.video_opening, "opening", true),
            new LabelledKey(R.string.video_ending, "ending", true),
            new LabelledKey(R.string.video_repeat, "repeat", true),
            new LabelledKey(R.string.video_reset, "reset", true));
    public static final List<LabelledKey> items = entries;

    private ListStore() {
    }

    // The buttons in the stored order (unknown keys dropped, new buttons at the end), each with
    // its shown state.
    public static ArrayList<LabelledKey> loadDefaults() {
        HashSet<String> hidden = loadHidden();
        ArrayList<LabelledKey> ordered = new ArrayList<>();
        for (String key : Prefs.getString("player_button_order", "").split(",")) {
            for (LabelledKey entry : entries) {
                if (entry.label.equals(key)) ordered.add(new LabelledKey(entry.count, entry.label, !hidden.contains(key)));
            }
        }
        for (LabelledKey entry : entries) {
            boolean listed = false;
            for (LabelledKey item : ordered) listed |= item.label.equals(entry.label);
            if (!listed) ordered.add(new LabelledKey(entry.count, entry.label, !hidden.contains(entry.label)));
        }
        return ordered;
    }

    public static int getEnabledCount() {
        HashSet<String> hidden = loadHidden();
        int count = 0;
        for (LabelledKey entry : entries) if (!hidden.contains(entry.label)) count++;
        return count;
    }

    public static void saveOrder(List keys) {
        Prefs.putString(join(keys), "player_button_order");
    }

    public static HashSet<String> loadHidden() {
        HashSet<String> hidden = new HashSet<>();
        for (String key : Prefs.getString("player_button_hidden", "").split(",")) {
            if (!key.isEmpty()) hidden.add(key);
        }
        return hidden;
    }

    public static String join(Collection keys) {
        return TextUtils.join(",", keys);
    }
}
