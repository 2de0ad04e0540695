/*
 * Keeps one web socket open to an endpoint and reopens it after it is lost. start() raises the
 * generation under the object's lock, reports CONNECTING and opens a socket through connect();
 * each OkHttp callback keeps the generation it was opened with and does nothing once that
 * generation is no longer current. A matching open sets OPEN, and a matching close or failure goes
 * through lost(), which schedules a retry on the shared SCHEDULER. close() runs once: it cancels a
 * pending retry, closes the socket and reports STOPPED. The monitor guards state, generation,
 * socket, retryFuture and closed, and every listener call is made outside it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A web socket to endpoint that reconnects by itself. Each attempt gets a new generation, so
 * events of an older socket are ignored. A lost socket waits retryDelayMs in RETRY_WAIT
 * (DeferredTask3 kind 1 retries), and a returning network retries at once (RunnableTask, any
 * kind without its own case). Every change of state goes to listener.
 */
public final class Connection2 {
    public interface Listener {
        void onState(ConnectionState state, long generation, String endpoint, int code, String reason);

        void onMessage(String text);
    }

    /**
     * One thread serves every instance, so the retries and network-return tasks of all connections
     * run one after another, never at the same time.
     */
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public final OkHttpClient client = ConfigRepository.client();
    public final Listener listener;
    public final long retryDelayMs;
    public ConnectionState state = ConnectionState.IDLE;
    public String endpoint;
    /**
     * Raised by each start(); a callback whose captured value differs belongs to a socket that a
     * newer start replaced.
     */
    public long generation;
    public Future<?> retryFuture;
    public WebSocket socket;
    /**
     * Set only by close(); once true, start, onOpen and lost return without changing anything.
     */
    public boolean closed;

    public Connection2(Listener listener, long retryDelayMs) {
        this.listener = listener;
        this.retryDelayMs = retryDelayMs;
    }

    // Why a state changed, as the listener gets it.
    public static String reason(String cause) {
        // null or "" become "unknown"; any other text, even "null", is passed through unchanged.
        return cause == null || cause.isEmpty() ? "unknown" : cause;
    }

    public void start(String endpoint) {
        long next;
        synchronized (this) {
            if (closed) return;
            this.endpoint = endpoint;
            // Pre-increment under the lock, so each start gets its own value: a first start gives
            // 1, a second gives 2, and callbacks of socket 1 then fail their check.
            next = ++generation;
            state = ConnectionState.CONNECTING;
        }
        // The listener is told after the lock is released, so its code runs without holding this
        // object's monitor.
        notifyState(ConnectionState.CONNECTING, next, endpoint, -1, reason("start"));
        connect(next, endpoint);
    }

    // The network came back: a connection waiting to retry tries now.
    public void onNetworkAvailable() {
        // The check runs on the scheduler thread, in order with any retry already queued there.
        SCHEDULER.execute(new RunnableTask(this, 29));
    }

    public void connect(long generation, String endpoint) {
        // newWebSocket returns at once; the callbacks arrive later on OkHttp's threads, each one
        // using the generation and endpoint of this attempt.
        WebSocket webSocket = client.newWebSocket(new Request.Builder().url(endpoint).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
                synchronized (Connection2.this) {
                    // A socket from a closed connection, or from a superseded attempt, must not
                    // set OPEN.
                    if (closed || Connection2.this.generation != generation) return;
                    state = ConnectionState.OPEN;
                }
                notifyState(ConnectionState.OPEN, generation, endpoint, response.code(), reason("open"));
            }

            @Override
            public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
                // Only the generation is compared here, so messages are delivered without taking
                // the lock.
                if (Connection2.this.generation == generation) listener.onMessage(text);
            }

            @Override
            public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String why) {
                lost(generation, endpoint, code, why);
            }

            @Override
            public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, Response response) {
                // Failure is handled like a close; -1 stands for no HTTP response, and a null
                // message arrives as the text "null".
                lost(generation, endpoint, response == null ? -1 : response.code(), String.valueOf(t.getMessage()));
            }
        });
        synchronized (this) {
            // If start() ran again while the socket was being built, this socket is stale and is
            // cancelled instead of being kept.
            if (this.generation == generation) socket = webSocket;
            else webSocket.cancel();
        }
    }

    // The socket of generation is gone: wait, then try again.
    public void lost(long generation, String endpoint, int code, String why) {
        synchronized (this) {
            if (closed || this.generation != generation) return;
            state = ConnectionState.RETRY_WAIT;
            socket = null;
            // The future is kept so that close() can cancel it; with retryDelayMs 3000, the retry
            // task for this generation runs 3 s later.
            retryFuture = SCHEDULER.schedule(new DeferredTask3(this, generation, endpoint, 1), retryDelayMs, TimeUnit.MILLISECONDS);
        }
        notifyState(ConnectionState.RETRY_WAIT, generation, endpoint, code, reason(why));
    }

    public void notifyState(ConnectionState state, long generation, String endpoint, int code, String reason) {
        listener.onState(state, generation, endpoint, code, reason);
    }

    public void close() {
        WebSocket webSocket;
        long last;
        synchronized (this) {
            if (closed) return;
            closed = true;
            state = ConnectionState.STOPPED;
            // false: a retry that is already running is not interrupted.
            if (retryFuture != null) retryFuture.cancel(false);
            retryFuture = null;
            webSocket = socket;
            socket = null;
            last = generation;
        }
        // 1000 is the normal-closure code; the socket is closed outside the lock.
        if (webSocket != null) webSocket.close(1000, null);
        notifyState(ConnectionState.STOPPED, last, endpoint, -1, reason("closed"));
    }
}
