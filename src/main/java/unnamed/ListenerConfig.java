package unnamed;

import android.content.Context;

import androidx.media3.common.util.NetworkTypeObserver;

/**
 * Reports the current network type (one of C.NETWORK_TYPE_*) of the device.
 */
public final class ListenerConfig {
    public final NetworkTypeObserver observer;

    public ListenerConfig(Context context) {
        this.observer = NetworkTypeObserver.getInstance(context);
    }

    public int getNetworkType() {
        return this.observer.getNetworkType();
    }
}
