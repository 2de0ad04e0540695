package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Live;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The live config in use: its live sources and the home one. A config address names either a
 * JSON config ("lives", "spider") or a playlist, which becomes a single source.
 */
public final class LiveConfigFactory extends ConfigLoader {
    public static final LiveConfigFactory INSTANCE = new LiveConfigFactory();
    public static final LiveConfigFactory instance = INSTANCE;

    public final List<Live> lives = new ArrayList<>();
    public Live home;

    // A live config is in use once it has sources.
    public static boolean isActive() {
        return !INSTANCE.lives.isEmpty();
    }

    @Override
    public Config createDefaultConfig() {
        return Config.live();
    }

    @Override
    public String getType() {
        return "live";
    }

    @Override
    public boolean isCached() {
        return !lives.isEmpty();
    }

    // Ends a load (the loader's task calls it): later loads follow needsReload again.
    @Override
    public void clear() {
        forceReload = false;
    }

    @Override
    public void applyConfig(Config config) throws Exception {
        String text;
        try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(ConfigRepository.toUrl(config.getUrl())).build()).execute()) {
            text = response.body().string();
        }
        List<Live> items = new ArrayList<>();
        if (JsonParser2.isJson(text) && JsonParser.parseString(text).isJsonObject()) {
            JsonObject object = JsonParser.parseString(text).getAsJsonObject();
            String spider = JsonParser2.getString(object, "spider");
            for (JsonElement element : getJsonArray(object, "lives")) items.add(Live.objectFrom(element, spider));
        } else {
            JsonObject object = new JsonObject();
            object.addProperty("name", config.getName().isEmpty() ? config.getUrl() : config.getName());
            object.addProperty("url", config.getUrl());
            items.add(App.instance.gson.fromJson(object, Live.class));
        }
        synchronized (this) {
            lives.clear();
            home = null;
            lives.addAll(items);
            Live boot = null;
            for (Live item : lives) if (item.isBoot() && boot == null) boot = item;
            setHome(config, boot != null ? boot : lives.isEmpty() ? new Live() : lives.get(0), false);
        }
    }

    public List<Live> getAll() {
        return lives;
    }

    public List<Live> getItems() {
        return lives;
    }

    public Live getSelected() {
        return home == null ? new Live() : home;
    }

    // Makes the source the home one; with save, the config is stored as the latest used.
    public void setHome(Config config, Live live, boolean save) {
        this.home = live;
        for (Live item : lives) item.setSelected(live);
        if (save && config != null) config.update();
    }
}
