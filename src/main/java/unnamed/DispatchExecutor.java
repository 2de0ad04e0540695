/*
 * Executor whose mode decides how a task runs. Mode 0 passes it to the application registry's
 * executor, mode 1 returns without running it, and any other mode runs it at once on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    private final void ignore(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                AppSingleton.getInstance().registry.executor.execute(runnable);
                return;
            case 1:
                break;
            default:
                runnable.run();
                return;
        }
    }
}
