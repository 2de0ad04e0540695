/*
 * Immutable cache entry of a payload plus visible and locked flags, with value equality over all
 * three fields. The payload may be null, since equals and hashCode go through Objects. toString
 * labels the fields c, f and i in that order, for example FlagState[c=p, f=true, i=false].
 */
package unnamed;

import java.util.Objects;

public final class FlagState extends BaseCacheEntry {
    public final FlagSubject payload;
    public final boolean visible;
    public final boolean locked;

    public FlagState(final FlagSubject payload, final boolean visible, final boolean locked) {
        this.payload = payload;
        this.visible = visible;
        this.locked = locked;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal only to another FlagState whose two flags match and whose payloads are equal or
        // both null.
        if (o instanceof final FlagState flagState && this.visible == flagState.visible && this.locked == flagState.locked && Objects.equals(this.payload, flagState.payload)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the payload hash with a hash folded from the two flags by HashUtils, so entries
        // that differ in either flag usually land in different buckets.
        return Objects.hashCode(this.payload) + HashUtils.addBoolean(Boolean.hashCode(this.visible) * 31, 31, this.locked);
    }

    @Override
    public final String toString() {
        final Boolean visible = this.visible;
        final Boolean b = this.locked;
        String[] split;
        if ("c;f;i".length() == 0) {
            split = new String[0];
        }
        else {
            // The label list and the value array below are matched by index, so adding a field
            // needs both a new label here and a new array element in the same position.
            split = "c;f;i".split(";");
        }
        final StringBuilder sb = new StringBuilder(FlagState.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; ++i) {
            sb.append(split[i]);
            sb.append("=");
            // The values are rebuilt on each pass and picked by index i; booleans are appended
            // through their boxed form.
            sb.append(new Object[] { this.payload, visible, b }[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
