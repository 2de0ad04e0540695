/*
 * Immutable key made of a count, an optional label and an enabled flag, with value-based equals,
 * hashCode and toString.
 */
package unnamed;

import java.util.Objects;

public final class LabelledKey extends ValueObject {
    public final String label;
    public final int count;
    public final boolean enabled;

    public LabelledKey(int count, String label, boolean enabled) {
        // label is stored as given and may be null, which is why equals and hashCode go through
        // the Objects helpers.
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof LabelledKey)) {
            return false;
        }
        LabelledKey other = (LabelledKey) object;
        
        return this.enabled == other.enabled && this.count == other.count && 
               Objects.equals(this.label, other.label);
    }

    @Override
    public final int hashCode() {
        // Example: count 2, enabled true and a null label give ((1231 * 31) + 2) * 31 = 1183053,
        // plus 0 for the null label.
        return Objects.hashCode(this.label) + 
               (((Boolean.hashCode(this.enabled) * 31) + this.count) * 31);
    }

    @Override
    public final String toString() {
        Object label = this.label;
        Integer countValue = this.count;
        Boolean enabledValue = this.enabled;
        Object[] values = {label, countValue, enabledValue};
        // Labels c, f and i stand for label, count and enabled, in the order of the values array.
        String parameterStr = "c;f;i";
        String[] parameters = parameterStr.length() == 0 ? new String[0] : parameterStr.split(";");
        StringBuilder builder = new StringBuilder(LabelledKey.class.getSimpleName()).append("[");
        int i = 0;
        for (; i < parameters.length; i++) {
            builder.append(parameters[i]).append("=").append(values[i]);
            if (i != parameters.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
