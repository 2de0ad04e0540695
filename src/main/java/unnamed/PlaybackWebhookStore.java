package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Where the playback webhook keeps its report fields: a JSON list of field names (entries of
 * ConfigFragment.OPTIONS) under "playback_webhook_fields".
 */
public final class PlaybackWebhookStore {
    // Gson type of the stored field list.
    public static final Type entriesType = new TypeToken<List<String>>() {}.getType();
}
