/*
 * Holds one immutable hold decision: a state, a reason and a source, with an id, a label, a
 * category, timing values and four counters. The constructor fills in a missing reason or label
 * and clamps every count and time to zero or above, so readers never see negatives. equals and
 * hashCode cover the same thirteen fields, and toString prints them under short keys.
 */
package unnamed;

public final class HoldDecision extends ValueObject {

    public final HoldState state;
    public final HoldReason reason;
    public final HoldSource source;
    public final String id;
    public final String label;
    public final long timeoutMillis;
    public final Level2 category;
    public final long elapsedMillis;
    public final int hits;
    public final int misses;
    public final int failures;
    public final int retries;
    public final long lastSeenMillis;

    /**
     * state, source, id and category are kept as given, so a null in any of them makes equals and
     * hashCode throw; only reason and label get defaults.
     */
    public HoldDecision(HoldState state, HoldReason reason, HoldSource source, String id, String label, long timeoutMillis, Level2 category, long elapsedMillis, int hits, int misses, int failures, int retries, long lastSeenMillis) {
        if (reason == null) {
            reason = HoldReason.EVIDENCE_INCOMPLETE;
        }
        if (label == null) {
            label = "";
        }
        // Negative inputs become 0: hits of -3 is stored as 0, while 5 stays 5.
        timeoutMillis = Math.max(0L, timeoutMillis);
        elapsedMillis = Math.max(0L, elapsedMillis);
        hits = Math.max(0, hits);
        misses = Math.max(0, misses);
        failures = Math.max(0, failures);
        retries = Math.max(0, retries);
        lastSeenMillis = Math.max(0L, lastSeenMillis);
        this.state = state;
        this.reason = reason;
        this.source = source;
        this.id = id;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
        this.category = category;
        this.elapsedMillis = elapsedMillis;
        this.hits = hits;
        this.misses = misses;
        this.failures = failures;
        this.retries = retries;
        this.lastSeenMillis = lastSeenMillis;
    }

    /**
     * Builds a HOLD decision with an empty id and label, UNKNOWN category and zero counters,
     * keeping the given reason and source.
     */
    public static HoldDecision hold(HoldReason reason, HoldSource source, long timeoutMillis) {
        return new HoldDecision(HoldState.HOLD, reason, source, "", "", 0L, Level2.UNKNOWN, 0L, 0, 0, 0, 0, timeoutMillis);
    }

    /**
     * Any state other than HOLD counts as active, so a decision built by hold reports false.
     */
    public final boolean isActive() {
        return this.state != HoldState.HOLD;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HoldDecision)) {
            return false;
        }
        HoldDecision hhSourceStats = (HoldDecision) obj;
        // Primitive fields are compared first, so decisions that differ in a count return false
        // before any object field is dereferenced.
        return this.hits == hhSourceStats.hits &&
               this.misses == hhSourceStats.misses &&
               this.failures == hhSourceStats.failures &&
               this.retries == hhSourceStats.retries &&
               this.timeoutMillis == hhSourceStats.timeoutMillis &&
               this.elapsedMillis == hhSourceStats.elapsedMillis &&
               this.lastSeenMillis == hhSourceStats.lastSeenMillis &&
               this.state.equals(hhSourceStats.state) &&
               this.reason.equals(hhSourceStats.reason) &&
               this.source.equals(hhSourceStats.source) &&
               this.id.equals(hhSourceStats.id) &&
               this.label.equals(hhSourceStats.label) &&
               this.category.equals(hhSourceStats.category);
    }

    @Override
    public final int hashCode() {
        // Mixes the four counters with the multiplier 31, folds in the three long times through
        // mixLong, then adds the enums and strings, ending with category; the field set matches
        // equals, so equal decisions hash alike.
        int result = ValueObject.mixLong(ValueObject.mixLong(ValueObject.mixLong((((((this.hits * 31) + this.misses) * 31) + this.failures) * 31 + this.retries) * 31, 31, this.timeoutMillis), 31, this.elapsedMillis), 31, this.lastSeenMillis);
        result = (this.state.hashCode() + result) * 31;
        result = (this.reason.hashCode() + result) * 31;
        result = HashUtils.mixString(HashUtils.mixString((this.source.hashCode() + result) * 31, 31, this.id), 31, this.label);
        return this.category.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Keys pair with values by position: c is state, f is reason, i is source, and so on up to
        // t for lastSeenMillis; both lists have thirteen entries.
        String keys = "c;f;i;k;l;m;n;o;p;q;r;s;t";
        Object[] values = {this.state, this.reason, this.source, this.id, this.label, Long.valueOf(this.timeoutMillis), this.category, Long.valueOf(this.elapsedMillis), this.hits, this.misses, this.failures, this.retries, Long.valueOf(this.lastSeenMillis)};
        String[] names = keys.length() == 0 ? new String[0] : keys.split(";");
        StringBuilder builder = new StringBuilder(HoldDecision.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
