/*
 * Immutable value holding cache settings: an enabled flag, a duration in milliseconds, a count, a
 * policy, a reason-typed options object and a paused flag. equals, hashCode and toString cover all
 * six fields, so two states built from the same values are interchangeable as map keys or in
 * comparisons.
 */
package unnamed;

import java.util.Objects;

public final class CacheOptionsState extends ValueObject {
    public final boolean enabled;
    public final long durationMs;
    public final int count;
    public final CachePolicy policy;
    public final CacheReason options;
    public final boolean paused;

    public CacheOptionsState(boolean enabled, long durationMs, int count, CachePolicy policy, CacheReason options, boolean paused) {
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.count = count;
        this.policy = policy;
        this.options = options;
        this.paused = paused;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheOptionsState other)) {
            return false;
        }
        // policy may be null (Objects.equals), but options is dereferenced, so options must be
        // non-null for equals and hashCode.
        return enabled == other.enabled
                && paused == other.paused
                && count == other.count
                && durationMs == other.durationMs
                && Objects.equals(policy, other.policy)
                && options.equals(other.options);
    }

    @Override
    public final int hashCode() {
        // Combines fields in a fixed order: enabled, paused, count, durationMs, policy, then
        // options; it covers the same fields as equals, so equal states hash alike.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + Boolean.hashCode(paused);
        result = 31 * result + count;
        result = ValueObject.hashLong(31 * result, 31, durationMs);
        result = (Objects.hashCode(policy) + result) * 31;
        return options.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Labels are paired by index with the values array below, so both must keep the same order
        // and length.
        String[] names = "c;f;i;k;l;m".isEmpty() ? new String[0] : "c;f;i;k;l;m".split(";");
        Object[] values = {enabled, durationMs, count, policy, options, paused};
        StringBuilder builder = new StringBuilder(CacheOptionsState.class.getSimpleName()).append("[");
        // Separators go between entries only, giving e.g. "CacheOptionsState[c=true, f=500, ...]"
        // with no trailing comma.
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
