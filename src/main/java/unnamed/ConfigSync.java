package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Site;

import java.util.List;

/**
 * The VOD sources in use and the VOD configs they come from, as a whole that can be read in
 * again: reset drops the loaded sources, load reads the newest of the given configs.
 */
public final class ConfigSync {
    public static final ConfigSync state = new ConfigSync();

    private ConfigSync() {
    }

    // The sites of the VOD config in use.
    public List<Site> sources() {
        return AppState.instance.sites;
    }

    // The stored VOD configs, newest first.
    public List<Config> configs() {
        return Config.getAll(0);
    }

    public void reset() {
        AppState.instance.reset();
    }

    // Loads the newest config of the list (none: nothing changes).
    public void load(List<Config> configs) {
        if (configs.isEmpty()) {
            return;
        }
        HistoryRepository repository = AppState.instance;
        repository.config = configs.get(0);
        repository.forceReload = true;
        repository.load();
    }

    // Runs the callback on the main thread, after the change.
    public void notifyChanged(Runnable callback) {
        App.post(callback);
    }
}
