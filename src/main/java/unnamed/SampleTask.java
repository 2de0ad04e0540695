/*
 * Records one memory sample for a session on whichever thread runs it: mode 1 uses the PERIODIC
 * trigger and every other mode SESSION_START, each with a null third argument. Any Throwable from
 * record is caught and logged under "sample" with the session, so a failed sample doesn't escape
 * run.
 */
package unnamed;

public final class SampleTask implements Runnable {
    public final MemoryMonitor sampler;
    public final Session session;
    public final int mode;

    public SampleTask(MemoryMonitor sampler, Session session, int mode) {
        this.mode = mode;
        this.sampler = sampler;
        this.session = session;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        MemoryTrigger trigger = MemoryTrigger.SESSION_START;
        Session session = this.session;
        MemoryMonitor sampler = this.sampler;
        switch (mode) {
            case 0:
                // getClass() serves only as a null check: a null sampler throws here, outside the
                // try, while in the default branch the same failure is caught and logged.
                sampler.getClass();
                try {
                    sampler.record(session, trigger, null);
                    return;
                } catch (Throwable e) {
                    MemoryMonitor.log(session, "sample", e);
                    return;
                }
            case 1:
                MemoryTrigger periodic = MemoryTrigger.PERIODIC;
                sampler.getClass();
                try {
                    sampler.record(session, periodic, null);
                    return;
                } catch (Throwable e) {
                    MemoryMonitor.log(session, "sample", e);
                    return;
                }
            default:
                try {
                    sampler.record(session, trigger, null);
                    return;
                } catch (Throwable e) {
                    MemoryMonitor.log(session, "sample", e);
                    return;
                }
        }
    }
}
