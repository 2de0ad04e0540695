package unnamed;

import com.tornerix.android.tv.player.iso.IsoSessionManager;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

// Creates the thread for the executor selected by kind; most are named daemon threads.
public final class AppThreadFactory implements ThreadFactory {

    // Numbers the JGit file store attribute threads.
    public static final AtomicInteger FILE_STORE_THREADS = new AtomicInteger(1);

    public final int kind;

    public AppThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // kind picks the thread. Kinds 0 and 1 are JGit's file store attribute reader and writer,
        // and any kind not listed (negative or above 10) is the UPnP service's startup thread.
        return switch (kind) {
            case 0 -> {
                Thread t = new Thread(r, "JGit-FileStoreAttributeReader-" + FILE_STORE_THREADS.getAndIncrement());
                t.setDaemon(true);
                yield t;
            }
            case 1 -> {
                Thread t = new Thread(r, "JGit-FileStoreAttributeWriter-" + FILE_STORE_THREADS.getAndIncrement());
                t.setDaemon(false);
                yield t;
            }
            case 2 -> {
                Thread t = new Thread(r, "ProxyInit");
                t.setDaemon(true);
                yield t;
            }
            case 3 -> {
                Thread t = new Thread(r, "ProxyHeartbeat");
                t.setDaemon(true);
                yield t;
            }
            // This is the one named thread not set to daemon, so it inherits the daemon status of
            // the thread that creates it.
            case 4 -> new Thread(r, "iso-prefetch");
            case 5 -> {
                // Reading the field makes sure IsoSessionManager is initialized.
                AtomicLong counter = IsoSessionManager.SESSION_COUNTER;
                Thread t = new Thread(r, "iso-probe");
                t.setDaemon(true);
                yield t;
            }
            case 6 -> {
                // Reading the field makes sure IsoSessionManager is initialized.
                AtomicLong counter = IsoSessionManager.SESSION_COUNTER;
                Thread t = new Thread(r, "iso-track-metadata");
                t.setDaemon(true);
                yield t;
            }
            case 7 -> {
                Thread t = new Thread(r, "live-danmaku-batch");
                t.setDaemon(true);
                yield t;
            }
            case 8 -> {
                Thread t = new Thread(r, "live-danmaku-retry");
                t.setDaemon(true);
                yield t;
            }
            case 9 -> {
                Thread t = new Thread(r, "playback-memory");
                t.setDaemon(true);
                yield t;
            }
            case 10 -> {
                Thread t = new Thread(r, "playback-system-condition");
                t.setDaemon(true);
                yield t;
            }
            // Every unlisted kind lands here, so a wrong kind still yields a thread rather than
            // failing.
            default -> {
                Thread t = new Thread(r, "Upnp Service Delayed Startup Thread");
                // An error while the service starts is not swallowed by the thread.
                t.setUncaughtExceptionHandler((thread, e) -> {
                    throw new IllegalStateException(e);
                });
                yield t;
            }
        };
    }
}
