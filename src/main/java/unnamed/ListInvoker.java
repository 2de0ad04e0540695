/*
 * A Kotlin Function1 that runs one of two actions on a DelegateHost with a fixed item list, chosen
 * by mode.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListInvoker implements Function1 {
    public final int mode;
    public final DelegateHost owner;
    public final List items;
    public ListInvoker(DelegateHost host, List items, int mode) {
        this.mode = mode;
        this.owner = host;
        this.items = items;
    }
    @Override
    public final Object invoke(Object target) {
        switch (this.mode) {
            // Mode 0 uses the argument only for a cast, so a non-DelegateTarget still throws; the
            // result depends on the items alone.
            case 0:
                DelegateHost host = this.owner;
                DelegateTarget delegateTarget = (DelegateTarget) target;
                List list = this.items;
                return host.createFor(list);
            default:
                // Any other mode passes both the target and the list to the host's delegate.
                DelegateTarget delegateTarget2 = (DelegateTarget) target;
                return this.owner.delegate.apply(delegateTarget2, (List) this.items);
        }
    }
}
