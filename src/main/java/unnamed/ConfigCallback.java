/*
 * Wraps a Config and its owner as a one-argument function. Its argument is cast to DelegateTarget
 * before kind is checked, so any other non-null argument throws ClassCastException for every kind.
 */
package unnamed;

import com.tornerix.android.tv.bean.Config;

import kotlin.jvm.functions.Function1;

// Runs one of the owner's operations on a Config; kind picks which one.
public final class ConfigCallback implements Function1 {

    public final int kind;
    public final ConfigOwner owner;
    public final Config config;

    public ConfigCallback(ConfigOwner configOwner, Config config, int kind) {
        this.kind = kind;
        this.owner = configOwner;
        this.config = config;
    }

    @Override
    public final Object invoke(Object job) {
        int kind = this.kind;
        Config config = this.config;
        ConfigOwner owner = this.owner;

        DelegateTarget delegateTarget = (DelegateTarget) job;
        switch (kind) {
            // Returns whatever registryOwner.register gives back.
            case 0:
                RegistryOwner registryOwner = owner.registryOwner;
                return registryOwner.register(delegateTarget, config);
            // Kind 1 ignores the argument.
            case 1:
                return owner.handleConfig(config);
            // Any kind other than 0 or 1 lands here, and the function returns null.
            default:
                UWRegistryImpl registry = owner.registry;
                registry.update(delegateTarget, config);
                return null;
        }
    }
}
