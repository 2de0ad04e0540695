/*
 * Shutdown hook listener that holds one object and an integer $r8$classId choosing what runs at
 * shutdown: id 0 passes the object to CloneCommand.a, and any other id casts it to LockFile and
 * unlocks it.
 */
package unnamed;

import org.eclipse.jgit.api.CloneCommand;
import org.eclipse.jgit.internal.storage.file.LockFile;
import org.eclipse.jgit.internal.util.ShutdownHook;

public final class ShutdownTask implements ShutdownHook.Listener {
    public final int $r8$classId;
    public final Object f$0;

    public ShutdownTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // org.eclipse.jgit.internal.util.ShutdownHook.Listener
    public final void onShutdown() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        switch (i) {
            case 0:
                CloneCommand.a((CloneCommand) obj);
                return;
            default:
                ((LockFile) obj).unlock();
                return;
        }
    }
}
