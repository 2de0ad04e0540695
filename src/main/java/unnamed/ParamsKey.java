/*
 * Immutable cache key made of a source, a format and two flags, with value equality over all four
 * fields. source and format must be non-null, since equals and hashCode call methods on them
 * directly. toString labels the fields c, f, i and k in that order.
 */
package unnamed;

public final class ParamsKey extends BaseCacheEntry {
    public final SchemaValues source;
    public final SchemaStatus format;
    public final boolean enabled;
    public final boolean strict;

    public ParamsKey(final SchemaValues source, final SchemaStatus format, final boolean enabled, final boolean strict) {
        this.source = source;
        this.format = format;
        this.enabled = enabled;
        this.strict = strict;
    }

    @Override
    public final boolean equals(final Object o) {
        // Flags are compared first, so most mismatches return false before the field equals
        // methods run.
        if (o instanceof final ParamsKey paramsKey && this.enabled == paramsKey.enabled && this.strict == paramsKey.strict && this.source.equals(paramsKey.source) && this.format.equals(paramsKey.format)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the two flag hashes through HashUtils, adds the source hash, multiplies by 31 and
        // adds the format hash, so every field affects the result.
        return this.format.hashCode() + (this.source.hashCode() + HashUtils.addBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.strict)) * 31;
    }

    @Override
    public final String toString() {
        final Boolean enabled = this.enabled;
        final Boolean strict = this.strict;
        String[] split;
        if ("c;f;i;k".length() == 0) {
            split = new String[0];
        }
        else {
            // Labels pair by index with the values array below; keep the two in the same order
            // when changing fields.
            split = "c;f;i;k".split(";");
        }
        final StringBuilder sb = new StringBuilder(ParamsKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; ++i) {
            sb.append(split[i]);
            sb.append("=");
            // Booleans are appended through their boxed form, giving for example ParamsKey[c=s,
            // f=t, i=true, k=false].
            sb.append(new Object[] { this.source, this.format, enabled, strict }[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
