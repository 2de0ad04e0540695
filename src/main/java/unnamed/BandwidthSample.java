/*
 * Immutable value of a sample flag, a preload phase and reason, an elapsed time and a stream
 * state. equals, hashCode and toString all cover the same five fields, so equal samples hash alike
 * and print alike.
 */
package unnamed;

public final class BandwidthSample extends ValueObject {
    public final StreamState state;
    public final PreloadPhase phase;
    public final PreloadReason reason;
    public final long elapsedMs;
    public final boolean sampled;

    public BandwidthSample(boolean sampled, PreloadPhase phase, PreloadReason reason, long elapsedMs, StreamState state) {
        // A null reason is stored as THROUGHPUT_UNKNOWN, so reason is never null after
        // construction.
        if (reason == null) {
            reason = PreloadReason.THROUGHPUT_UNKNOWN;
        }
        // Negative elapsed times are clamped, so -250 becomes 0 while 1200 stays 1200.
        long value = Math.max(0L, elapsedMs);
        this.sampled = sampled;
        this.phase = phase;
        this.reason = reason;
        this.elapsedMs = value;
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BandwidthSample)) {
            return false;
        }
        BandwidthSample other = (BandwidthSample) obj;
        // phase and state are compared by calling equals on this object's values, so a null phase
        // or state throws NullPointerException here and in hashCode.
        return sampled == other.sampled
                && elapsedMs == other.elapsedMs
                && phase.equals(other.phase)
                && reason.equals(other.reason)
                && state.equals(other.state);
    }

    @Override
    public int hashCode() {
        int hash = ValueObject.mixLong(Boolean.hashCode(sampled) * 31, 31, elapsedMs);
        hash = (phase.hashCode() + hash) * 31;
        hash = (reason.hashCode() + hash) * 31;
        return state.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Labels come from splitting the semicolon list and are paired with values by position,
        // giving four ", " separators between the five label=value pairs.
        String[] fields = "c;f;i;k;l".length() == 0 ? new String[0] : "c;f;i;k;l".split(";");
        Object[] values = new Object[5];
        values[0] = sampled;
        values[1] = phase;
        values[2] = reason;
        values[3] = elapsedMs;
        values[4] = state;
        StringBuilder temp = new StringBuilder(BandwidthSample.class.getSimpleName());
        temp.append("[");
        for (int i = 0; i < fields.length; ++i) {
            temp.append(fields[i]).append("=").append(values[i]);
            if (i != fields.length - 1) {
                temp.append(", ");
            }
        }
        return temp.append("]").toString();
    }
}
