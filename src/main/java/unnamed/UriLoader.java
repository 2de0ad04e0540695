package unnamed;

import android.net.Uri;

/**
 * Loads a uri handed to it after a delay (DispatchRunnable3 kind 3): pending is set while a load
 * waits to run, and the uri goes to consumer when it does.
 */
public final class UriLoader {
    public final ResultConsumer consumer;
    public boolean pending;

    public UriLoader(ResultConsumer consumer) {
        this.consumer = consumer;
    }

    public void load(Uri uri) {
        consumer.accept(uri);
    }
}
