/*
 * Lowers its own priority just before running the task. The one-argument constructor sets mode 0
 * and the named constructor sets mode 1.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priorityMode;

    public PriorityThread(Runnable runnable) {
        super(runnable);
        this.priorityMode = 0;
    }

    @Override
    public final void run() {
        switch (priorityMode) {
            case 0 -> {
                // Android priorities are more urgent when lower, so background minus one (9) runs
                // slightly ahead of plain background threads.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND - 1);
                super.run();
            }
            default -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                super.run();
            }
        }
    }

    public PriorityThread(Runnable runnable, String name) {
        super(runnable, name);
        this.priorityMode = 1;
    }
}
