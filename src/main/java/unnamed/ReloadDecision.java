package unnamed;

/**
 * The outcome of a reload check: the action, the options to reload with and the ones to fall back
 * to on failure, the tuning they give, the reason and the cooldown still to wait (ms).
 */
public final class ReloadDecision {
    public final ReloadAction action;
    public final RequestOptions3 options;
    public final RequestOptions3 fallbackOptions;
    public final TuningResult tuning;
    public final ReloadReason reason;
    public final long cooldownMs;
    public final boolean safety;

    public ReloadDecision(ReloadAction action, RequestOptions3 options, RequestOptions3 fallbackOptions, TuningResult tuning,
                          ReloadReason reason, long cooldownMs, boolean safety) {
        this.action = action;
        this.options = options;
        this.fallbackOptions = fallbackOptions;
        this.tuning = tuning;
        this.reason = reason;
        this.cooldownMs = cooldownMs;
        this.safety = safety;
    }

    // A decision that keeps playing without a reload.
    public static ReloadDecision of(RequestOptions3 options, RequestOptions3 fallbackOptions, TuningResult tuning,
                                    ReloadReason reason, long cooldownMs, boolean safety) {
        return new ReloadDecision(ReloadAction.KEEP, options, fallbackOptions, tuning, reason, cooldownMs, safety);
    }
}
