package unnamed;

/**
 * The lifecycle of the whole process, counted over its screens: how many are started and
 * resumed, and whether pause and stop were already sent to the registry for the current
 * background stay.
 */
public final class ProcessLifecycleTracker {
    public final Context2 registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public ProcessLifecycleTracker(Context2 registry) {
        this.registry = registry;
    }
}
