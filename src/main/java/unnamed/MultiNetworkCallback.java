package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * The network callback of a RequestHelper: when a network comes or goes, the owner's task
 * (kind 0: the RunnableTask of a RequestHelper of kind 4) runs again.
 */
public final class MultiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final RequestHelper owner;
    public final int kind;

    public MultiNetworkCallback(RequestHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        changed();
    }

    @Override
    public void onLost(Network network) {
        changed();
    }

    private void changed() {
        if (owner.secondary instanceof Runnable) ((Runnable) owner.secondary).run();
    }
}
