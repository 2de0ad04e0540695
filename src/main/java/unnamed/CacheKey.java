/*
 * Immutable key combining a Session, two BufferPolicy2 values and a long timestamp. equals and
 * hashCode read the same four fields, so equal keys always hash alike. toString labels each field
 * with a short name taken by position from a semicolon list.
 */
package unnamed;

import java.util.Objects;

public final class CacheKey extends ValueObject {

    public final Session source;

    public final BufferPolicy2 kind;

    public final BufferPolicy2 value;

    public final long timestamp;

    public CacheKey(Session source, BufferPolicy2 kind, BufferPolicy2 value, long timestamp) {
        this.source = source;
        this.kind = kind;
        this.value = value;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) o;
        // source and kind may be null through Objects.equals, but value must be non-null because
        // its own methods are called here and in hashCode.
        if (this.timestamp == cacheKey.timestamp && Objects.equals(this.source, cacheKey.source) && Objects.equals(this.kind, cacheKey.kind) && this.value.equals(cacheKey.value)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int h = Long.hashCode(this.timestamp);
        int h2 = h * 31;
        // Computes ((h(source) + 31·h(timestamp))·31 + h(kind))·31 + h(value); timestamp 1, null
        // source and kind, and a value hashing to 2 give 29793.
        return this.value.hashCode() + ((Objects.hashCode(this.kind) + ((Objects.hashCode(this.source) + h2) * 31)) * 31);
    }

    public final String toString() {
        Long l = this.timestamp;

        Object[] values = new Object[4];

        values[0] = this.source;
        values[1] = this.kind;
        values[2] = this.value;
        values[3] = l;

        String[] names;

        if ("c;f;i;k".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k".split(";");
        }

        StringBuilder sb = new StringBuilder(CacheKey.class.getSimpleName());
        sb.append("[");

        // Pairs names[i] with values[i], giving CacheKey[c=source, f=kind, i=value, k=timestamp]
        // with ", " between entries only.
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            sb.append(name);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }

        return sb.append("]")
                .toString();
    }
}
