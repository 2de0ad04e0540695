/*
 * Immutable key combining a ColorKey, a RenderKey and two flags, with equality over all four
 * fields and a hash built from the same four.
 */
package unnamed;

public final class DualKey extends BaseCacheEntry {

    public final ColorKey colorKey;
    public final RenderKey renderKey;
    public final boolean enabled;
    public final boolean inverted;

    public DualKey(final ColorKey colorKey, final RenderKey renderKey, final boolean enabled, final boolean inverted) {
        this.colorKey = colorKey;
        this.renderKey = renderKey;
        this.enabled = enabled;
        this.inverted = inverted;
    }

    /**
     * The class is final, so instanceof is an exact type check, and null fails it and returns
     * false; colorKey and renderKey of this object must be non-null.
     */
    @Override
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    public boolean equals(final Object other) {

        if (other instanceof DualKey) {
            final var that = (DualKey) other;

            return enabled == that.enabled && inverted == that.inverted
                    && this.colorKey.equals(that.colorKey) && this.renderKey.equals(that.renderKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Both flags feed HashUtils.combine, and the result is chained with the two key hashes by
        // multiplying by 31, using exactly the fields equals compares.
        final int flags = HashUtils.combine(Boolean.hashCode(enabled) * 31, 31, inverted);
        return (colorKey.hashCode() + flags) * 31 + renderKey.hashCode();
    }

    @Override
    public String toString() {
        final Object[] values = new Object[] {
                colorKey, renderKey, enabled, inverted
            };
        final String[] names;
        // The names map by index onto values, giving DualKey[c=…, f=…, i=true, k=false]; the name
        // count must stay equal to values.length.
        if ("c;f;i;k".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k".split(";");
        }
        final StringBuilder builder = new StringBuilder(DualKey.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
