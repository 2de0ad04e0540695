package unnamed;

public final class SampleTask implements Runnable {
    public final MetricsSampler sampler;
    public final Session session;
    public final int mode;

    public SampleTask(MetricsSampler sampler, Session session, int mode) {
        this.mode = mode;
        this.sampler = sampler;
        this.session = session;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SampleTrigger trigger = SampleTrigger.SESSION_START;
        Session session = this.session;
        MetricsSampler sampler = this.sampler;
        switch (mode) {
            case 0:
                // Throws on a null sampler before the try, so that failure is not logged.
                sampler.getClass();
                try {
                    // Mode 0 and any unknown mode sample with SESSION_START; mode 1 uses PERIODIC.
                    // Sampling failures are logged and never reach the executor.
                    sampler.sample(session, trigger);
                    return;
                } catch (Throwable e) {
                    MetricsSampler.logFailure(session, "sample", e);
                    return;
                }
            case 1:
                SampleTrigger periodic = SampleTrigger.PERIODIC;
                sampler.getClass();
                try {
                    sampler.sample(session, periodic);
                    return;
                } catch (Throwable e) {
                    MetricsSampler.logFailure(session, "sample", e);
                    return;
                }
            default:
                try {
                    sampler.sample(session, trigger);
                    return;
                } catch (Throwable e) {
                    MetricsSampler.logFailure(session, "sample", e);
                    return;
                }
        }
    }
}
