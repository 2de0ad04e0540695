package unnamed;

import com.tornerix.android.tv.bean.Config;

/**
 * Told when the config edit dialog has saved a config.
 */
public interface ConfigSaveListener {
    void onConfigSaved(Config config);
}
