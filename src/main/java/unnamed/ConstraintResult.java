package unnamed;

/**
 * One evaluation of the video cap: the new state, the conditions it used, where the cap stands
 * (mode) and where the conditions alone put it (baseline), the trigger, whether the player must
 * get the new cap now, the cap aimed at, the fault state, and when to evaluate again (0: only on
 * the next event).
 */
public final class ConstraintResult {
    public final PlaybackState2 state;
    public final DecisionInputs inputs;
    public final ConstraintMode mode;
    public final ConstraintMode baseline;
    public final TriggerReason trigger;
    public final boolean applyNow;
    public final VideoLimit target;
    public final boolean faultActive;
    public final boolean faultStepped;
    public final long delayMs;

    public ConstraintResult(PlaybackState2 state, DecisionInputs inputs, ConstraintMode mode, ConstraintMode baseline, TriggerReason trigger, boolean applyNow, VideoLimit target, boolean faultActive, boolean faultStepped, long delayMs) {
        this.state = state;
        this.inputs = inputs;
        this.mode = mode;
        this.baseline = baseline;
        this.trigger = trigger;
        this.applyNow = applyNow;
        this.target = target;
        this.faultActive = faultActive;
        this.faultStepped = faultStepped;
        this.delayMs = delayMs;
    }
}
