package unnamed;

import com.tornerix.android.tv.bean.Config;

/**
 * Applies a saved config on the settings page once it runs. Kind 10: a local ("file") config that
 * SettingFragment deferred until the fragment is attached.
 */
public final class ConfigRefresher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfigRefresher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        ((SettingFragment) target).applyConfig((Config) argument);
    }
}
