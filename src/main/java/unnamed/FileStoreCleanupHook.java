/*
 * JGit shutdown listener that calls FS.FileStoreAttributes.g() when the shutdown hook runs.
 */
package unnamed;

import org.eclipse.jgit.internal.util.ShutdownHook;
import org.eclipse.jgit.util.FS;

public final class FileStoreCleanupHook implements ShutdownHook.Listener {
    @Override
    public final void onShutdown() { FS.FileStoreAttributes.g(); }
}
