/*
 * Holds a label, two bounds and an enabled flag. equals and hashCode are value-based over all four
 * fields, and toString prints them under short labels.
 */
package unnamed;

import java.util.Objects;

public final class Measurement extends ValueObject {

    public final String label;
    public final double lowerBound;
    public final double upperBound;
    public final boolean enabled;

    public Measurement(String label, double lowerBound, double upperBound, boolean enabled) {
        this.label = label;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.enabled = enabled;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Measurement)) return false;
        Measurement that = (Measurement) o;
        // Bounds are compared with ==, so they must match exactly, with no tolerance. The label
        // goes through Objects.equals, so two null labels count as equal.
        return enabled == that.enabled && lowerBound == that.lowerBound &&
                upperBound == that.upperBound && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // Folds the same four fields as equals with the multiplier 31, so equal measurements hash
        // equally.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + Double.hashCode(lowerBound);
        result = 31 * result + Double.hashCode(upperBound);
        result = 31 * result + Objects.hashCode(label);
        return result;
    }

    @Override
    public String toString() {
        Object[] values = {label, lowerBound, upperBound, enabled};
        // Component labels, in the order of the values above
        String[] names;
        if ("c;f;i;k".length() == 0) {
            names = new String[0];
        } else {
            // The four labels pair with the values by index, for example Measurement[c=depth,
            // f=0.5, i=2.0, k=true].
            names = "c;f;i;k".split(";");
        }
        StringBuilder builder = new StringBuilder(Measurement.class.getSimpleName());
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
