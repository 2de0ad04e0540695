package unnamed;

/**
 * The state of a load decision (HOLD, HELD, TIGHTENED, STABLE, RECOVERY_WAIT, RECOVERY_STEP,
 * INACTIVE), or the state a builder or a drawing pass holds: the media source and its
 * configuration, and whether the work is done (guarded by lock).
 */
public final class LoadState {
    public static final LoadState HOLD = new LoadState("HOLD");
    public static final LoadState HELD = new LoadState("HELD");
    public static final LoadState TIGHTENED = new LoadState("TIGHTENED");
    public static final LoadState STABLE = new LoadState("STABLE");
    public static final LoadState RECOVERY_WAIT = new LoadState("RECOVERY_WAIT");
    public static final LoadState RECOVERY_STEP = new LoadState("RECOVERY_STEP");
    public static final LoadState INACTIVE = new LoadState("INACTIVE");

    public final String name;
    public Object value;
    public Object mediaSource;
    public Object configuration;
    public final Object lock = new Object();
    public boolean done;

    public LoadState(String name) {
        this.name = name;
    }

    public LoadState(Object value) {
        this.name = null;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.name != null ? this.name : String.valueOf(this.value);
    }
}
