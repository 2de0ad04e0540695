package unnamed;

import org.jupnp.QueueingThreadPoolExecutor;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.RemoteGENASubscription;
import org.jupnp.protocol.sync.SendingRenewal;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Work jUPnP posts from inside its own classes, run from a DispatchTask: ending a subscription
 * whose renewal failed, and handing queued tasks of a queueing pool to its free threads.
 */
public final class UpnpTasks {
    private UpnpTasks() {
    }

    // Ends the renewal's subscription with RENEWAL_FAILED; jUPnP keeps the subscription in a
    // protected field of the renewal.
    public static void renewalFailed(SendingRenewal renewal) {
        try {
            Field field = SendingRenewal.class.getDeclaredField("subscription");
            field.setAccessible(true);
            ((RemoteGENASubscription) field.get(renewal)).end(CancelReason.RENEWAL_FAILED, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // While the pool has a free thread, takes the next queued task (waiting up to 2 s for one)
    // and runs it on the pool; returns when no task came or all threads are busy.
    public static void drainQueue(QueueingThreadPoolExecutor executor) {
        try {
            Runnable task;
            while (executor.getActiveCount() < executor.getMaximumPoolSize()
                    && (task = executor.getQueue().poll(2, TimeUnit.SECONDS)) != null) {
                executor.execute(task);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
