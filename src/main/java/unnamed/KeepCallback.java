/*
 * Same shape as the Config function but over a Keep, with the kind numbers mapped differently: 0
 * handles the Keep, 1 updates the registry and returns null, and any other kind registers.
 */
package unnamed;

import com.tornerix.android.tv.bean.Keep;

import kotlin.jvm.functions.Function1;

// Runs one of the owner's operations on a Keep; kind picks which one.
public final class KeepCallback implements Function1 {

    public final int kind;
    public final KeepOwner owner;
    public final Keep keep;

    public KeepCallback(KeepOwner keepOwner, Keep keep, int kind) {
        this.kind = kind;
        this.owner = keepOwner;
        this.keep = keep;
    }

    @Override
    public final Object invoke(Object job) {
        int kind = this.kind;
        Keep keep = this.keep;
        KeepOwner owner = this.owner;

        // Every kind casts the argument first, so a non-DelegateTarget argument throws
        // ClassCastException even for kind 0, which does not use it.
        DelegateTarget delegateTarget = (DelegateTarget) job;
        switch (kind) {
            case 0:
                return owner.handleKeep(keep);
            case 1:
                UWRegistryImpl registry = owner.registry;
                registry.update(delegateTarget, keep);
                return null;
            default:
                RegistryOwner context = owner.registryOwner;
                return context.register(delegateTarget, keep);
        }
    }
}
