/*
 * A value pair of a float scale and an int index, with equals, hashCode and toString based on both
 * fields.
 */
package unnamed;

public final class ScaledIndex extends ValueObject {
    public final float scale;
    public final int index;

    public ScaledIndex(float scale, int index) {
        this.scale = scale;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ScaledIndex) {
            ScaledIndex scaledIndex = (ScaledIndex) obj;
            // The floats are compared with ==, not Float.compare.
            return this.index == scaledIndex.index && this.scale == scaledIndex.scale;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a scale of 1.0f and an index of 2 give 1065353216 + 62 = 1065353278.
        return Float.hashCode(this.scale) + (this.index * 31);
    }

    @Override
    public final String toString() {
        Object[] values = new Object[]{Float.valueOf(this.scale), Integer.valueOf(this.index)};
        String[] names;
        // An empty label string would yield no names. Otherwise the two labels pair by position
        // with scale, then index, giving ScaledIndex[label=value, label=value].
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f".split(";");
        }
        StringBuilder builder = new StringBuilder(ScaledIndex.class.getSimpleName());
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
