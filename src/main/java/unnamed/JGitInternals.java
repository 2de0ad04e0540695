package unnamed;

import android.util.Log;

import org.eclipse.jgit.internal.util.ShutdownHook;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.RepositoryCache;
import org.eclipse.jgit.transport.BasePackFetchConnection;
import org.eclipse.jgit.util.FS;

import java.lang.reflect.Method;
import java.nio.file.FileStore;

/**
 * Steps JGit runs inside its own classes (a fetch marking an object reachable, the repository
 * cache dropping expired entries, the shutdown hook telling a listener). JGit keeps the methods
 * behind them private, so they are called reflectively.
 */
public final class JGitInternals {
    private static final String TAG = "JGitInternals";

    private JGitInternals() {
    }

    // Marks the object as one the fetch already has, so the server does not send it again.
    public static void markReachable(BasePackFetchConnection connection, ObjectId id) {
        try {
            Method method = BasePackFetchConnection.class.getDeclaredMethod("markReachable", ObjectId.class);
            method.setAccessible(true);
            method.invoke(connection, id);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "BasePackFetchConnection.markReachable failed: " + e);
        }
    }

    // Closes and drops the cached repositories whose time ran out; a failure is only logged.
    public static void clearExpired() {
        try {
            Method method = RepositoryCache.class.getDeclaredMethod("clearExpired");
            method.setAccessible(true);
            method.invoke(null);
        } catch (Throwable e) {
            Log.w(TAG, "RepositoryCache.clearExpired failed: " + e);
        }
    }

    // Tells one listener that the process shuts down; a listener that throws is only logged.
    public static void notify(ShutdownHook hook, ShutdownHook.Listener listener) {
        try {
            listener.onShutdown();
        } catch (RuntimeException e) {
            Log.w(TAG, "Cleanup of " + listener + " during JVM shutdown failed: " + e);
        }
    }

    // Saves the measured attributes of a file store (timestamp resolution, racy interval) in the
    // user config; a failure is only logged and JGit measures again next time.
    public static void saveToConfig(FileStore store, FS.FileStoreAttributes attributes) {
        try {
            Method method = FS.FileStoreAttributes.class.getDeclaredMethod("saveToConfig", FileStore.class, FS.FileStoreAttributes.class);
            method.setAccessible(true);
            method.invoke(null, store, attributes);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "FS.FileStoreAttributes.saveToConfig failed: " + e);
        }
    }
}
