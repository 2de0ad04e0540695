package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * A request waiting for a load: it hands the loaded resource, or the failure, to its target.
 * Deliveries run under lock.
 */
public class LoadRequest {
    public final Object lock = new Object();
    public final StateVerifier stateGuard = StateVerifier.newInstance();
    public final Target target;
    public ActiveResource resource;
    public DataSource dataSource;
    public Throwable failure;

    public LoadRequest(Target target) {
        this.target = target;
    }

    public void onResourceReady(ActiveResource resource, DataSource dataSource) {
        synchronized (lock) {
            this.resource = resource;
            this.dataSource = dataSource;
            target.onResourceReady(resource.resource.get(), null);
        }
    }

    // The failure is logged when the log level given is enabled for the tag.
    public void onLoadFailed(Throwable failure, int logLevel) {
        synchronized (lock) {
            this.failure = failure;
            if (Log.isLoggable("Glide", logLevel)) {
                Log.w("Glide", "Load failed", failure);
            }
            target.onLoadFailed(null);
        }
    }
}
