/*
 * Immutable decision record holding an action, its source and reason, start and end times, a
 * duration, a padding, a count and a limit, with value-based equality, hashing and a labelled
 * string form. The constructor normalizes its inputs, so equality and hashing compare the
 * normalized values rather than the raw arguments.
 */
package unnamed;

public final class DecisionResult extends ValueObject {
    public final ActionType action;
    public final long startTimeUs;
    public final long endTimeUs;
    public final int count;
    public final long durationUs;
    public final long paddingUs;
    public final DecisionSource source;
    public final long limit;
    public final DecisionReason2 reason;

    public DecisionResult(ActionType action, DecisionSource source, DecisionReason2 reason, long startTimeUs, long endTimeUs, long durationUs, long paddingUs, int count, long limit) {
        // Any negative duration or padding collapses to -1, while zero and above go through
        // roundToCacheStep. Count and limit are clamped at zero, so a count of -3 is stored as 0.
        long normalizedDuration = durationUs < 0 ? -1L : PlaybackSupport.roundToCacheStep(durationUs);
        long normalizedPadding = paddingUs >= 0 ? PlaybackSupport.roundToCacheStep(paddingUs) : -1L;
        int normalizedCount = Math.max(0, count);
        long normalizedLimit = Math.max(0L, limit);
        this.action = action;
        this.source = source;
        this.reason = reason;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.durationUs = normalizedDuration;
        this.paddingUs = normalizedPadding;
        this.count = normalizedCount;
        this.limit = normalizedLimit;
    }

    /**
     * A hold reuses endTimeUs as its duration, so an end of 5000 also gives a duration of 5000
     * before rounding.
     */
    public static DecisionResult hold(DecisionSource source, DecisionReason2 reason, long startTimeUs, long endTimeUs, long paddingUs, int count, long limit) {
        return new DecisionResult(ActionType.HOLD, source, reason, startTimeUs, endTimeUs, endTimeUs, paddingUs, count, limit);
    }

    @Override
    public final boolean equals(Object other) {
        // The compared fields are the same nine that hashCode mixes, so equal records hash alike.
        if (other instanceof DecisionResult) {
            DecisionResult result = (DecisionResult) other;
            return this.count == result.count
                    && this.startTimeUs == result.startTimeUs
                    && this.endTimeUs == result.endTimeUs
                    && this.durationUs == result.durationUs
                    && this.paddingUs == result.paddingUs
                    && this.limit == result.limit
                    && this.action.equals(result.action)
                    && this.source.equals(result.source)
                    && this.reason.equals(result.reason);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from count times 31, folds the six long fields through ValueObject.combine with
        // factor 31, then adds the action hash and mixes in source and reason by multiply-and-add.
        int hash = count * 31;
        hash = ValueObject.combine(ValueObject.combine(ValueObject.combine(ValueObject.combine(ValueObject.combine(hash, 31, startTimeUs), 31, endTimeUs), 31, durationUs), 31, paddingUs), 31, limit);
        hash = action.hashCode() + hash;
        hash = hash * 31 + source.hashCode();
        hash = hash * 31 + reason.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // The nine single-letter labels pair by position with args, giving output like
        // DecisionResult[c=..., f=..., ...]; labels and args must stay in the same order.
        String[] params = "c;f;i;k;l;m;n;o;p".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p".split(";");
        Object[] args = new Object[9];
        args[0] = action;
        args[1] = source;
        args[2] = reason;
        args[3] = startTimeUs;
        args[4] = endTimeUs;
        args[5] = durationUs;
        args[6] = paddingUs;
        args[7] = count;
        args[8] = limit;
        StringBuilder builder = new StringBuilder(DecisionResult.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < params.length; i++) {
            builder.append(params[i]);
            builder.append("=");
            builder.append(args[i]);
            if (i != params.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
