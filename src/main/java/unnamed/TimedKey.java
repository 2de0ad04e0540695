/*
 * Immutable cache key pairing an EntryKey with a long time value, equal when both match. key must
 * be non-null, since equals and hashCode call it directly.
 */
package unnamed;

public final class TimedKey extends BaseCacheEntry {
    public final EntryKey key;
    public final long time;

    public TimedKey(final EntryKey key, final long time) {
        this.key = key;
        this.time = time;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof final TimedKey timedKey && this.time == timedKey.time && this.key.equals(timedKey.key)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For time 5, Long.hashCode gives 5, so the hash is key.hashCode() plus 155.
        return this.key.hashCode() + Long.hashCode(this.time) * 31;
    }

    @Override
    public final String toString() {
        final Long n = this.time;
        String[] split;
        if ("c;f".length() == 0) {
            split = new String[0];
        }
        else {
            // Labels c and f pair by index with key and time, giving for example TimedKey[c=k,
            // f=5].
            split = "c;f".split(";");
        }
        final StringBuilder sb = new StringBuilder(TimedKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; ++i) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(new Object[] { this.key, n }[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
