package unnamed;

import android.os.IBinder;
import android.util.SparseArray;

/**
 * Connection to a media session: binder is the session's binder once connected, and requests
 * holds the pending requests by sequence number.
 */
public final class SessionConnection {
    public final SparseArray requests = new SparseArray();
    public IBinder binder;

    /** Connected while the session's binder is set and its process is alive. */
    public boolean isConnected() {
        return this.binder != null && this.binder.isBinderAlive();
    }
}
