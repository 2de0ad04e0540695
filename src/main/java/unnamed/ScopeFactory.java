package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's scope: parts that must be ended when the process shuts down register here and are
 * ended then, unless they closed their handle before.
 */
public final class ScopeFactory {
    public static final ScopeFactory instance = new ScopeFactory();
    public final CopyOnWriteArrayList<ScopeHandle> handles = new CopyOnWriteArrayList<>();

    private ScopeFactory() {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            for (ScopeHandle handle : handles) handle.onEnd.run();
        }));
    }

    public ScopeHandle create(Runnable onEnd) {
        ScopeHandle handle = new ScopeHandle(this, onEnd);
        handles.add(handle);
        return handle;
    }
}
