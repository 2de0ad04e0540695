/*
 * Runnable that defers one of three actions, picked by kind, using a target, a long value and an
 * argument. It either pings a DataSource4 delegate and releases a latch, retries a Connection2
 * connect if the connection is still waiting for that retry, or dispatches a value to an Owner's
 * delegate.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class DeferredTask3 implements Runnable {
    public final Object target;

    public final Object argument;
    public final long generation;

    public final int kind;

    public DeferredTask3(Object target, long generation, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.generation = generation;
        this.argument = argument;
    }

    /**
     * The Owner constructor always selects the dispatch branch through kind 2.
     */
    public DeferredTask3(Owner owner, Object argument, long generation) {
        this.kind = 2;
        this.target = owner;
        this.argument = argument;
        this.generation = generation;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DataSource4 dataSource4 = (DataSource4) this.target;
                long token = this.generation;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    ((Pinger) dataSource4.delegate).ping(token);
                    return;
                } finally {
                    // The latch counts down even if ping throws, so a thread waiting on it is not
                    // left blocked.
                    countDownLatch.countDown();
                }
            case 1:
                Connection2 connection2 = (Connection2) this.target;
                long expected = this.generation;
                String endpoint = (String) this.argument;
                long next;
                ConnectionState state;
                synchronized (connection2) {
                    // Stale retries are dropped. For example, a task made at generation 4 does
                    // nothing once the connection has moved to generation 5, been closed, left
                    // RETRY_WAIT or changed endpoint.
                    if (connection2.closed || connection2.generation != expected
                            || connection2.state != ConnectionState.RETRY_WAIT
                            || !endpoint.equals(connection2.endpoint)) {
                        return;
                    }
                    connection2.retryFuture = null;
                    next = connection2.generation + 1L;
                    connection2.generation = next;
                    state = connection2.state = ConnectionState.CONNECTING;
                }
                // The new generation is claimed inside the lock, but listeners are notified and
                // connect is called outside it.
                connection2.notifyState(state, next, endpoint, -1, "retry");
                connection2.connect(next, endpoint);
                return;
            default:
                Owner owner = (Owner) this.target;
                Object value = this.argument;
                long time = this.generation;
                Delegate delegate = (Delegate) owner.target;
                String tag = BundleUtil.TAG;
                delegate.dispatch(time, value);
                return;
        }
    }
}
