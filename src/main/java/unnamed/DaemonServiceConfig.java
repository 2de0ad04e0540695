package unnamed;

import org.eclipse.jgit.lib.Config;
import org.eclipse.jgit.transport.DaemonService;

/**
 * The settings of a git daemon service read from a repository's config ("daemon" section, the
 * service's name): whether it is enabled and whether a repository may override that. The
 * service's own settings are the defaults.
 */
public final class DaemonServiceConfig {
    public final boolean enabled;
    public final boolean overridable;

    public DaemonServiceConfig(boolean enabled, boolean overridable) {
        this.enabled = enabled;
        this.overridable = overridable;
    }

    public static DaemonServiceConfig read(DaemonService service, Config config, String name) {
        return new DaemonServiceConfig(config.getBoolean("daemon", name, service.isEnabled()),
                config.getBoolean("daemon", name, "override", service.isOverridable()));
    }
}
