package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs left to run later in the background; runAll runs the waiting ones in order, once each.
 */
public final class BackgroundJobs {
    public static final List<Runnable> jobs = new ArrayList<>();

    private BackgroundJobs() {
    }

    public static void runAll() {
        List<Runnable> due;
        synchronized (jobs) {
            due = new ArrayList<>(jobs);
            jobs.clear();
        }
        for (Runnable job : due) {
            job.run();
        }
    }
}
