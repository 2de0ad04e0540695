/*
 * Immutable pair of a boolean flag and a nullable label with value equality, a hash built from
 * both fields and a bracketed toString.
 */
package unnamed;

import java.util.Objects;

public final class FlagValue extends ValueObject {
    public final boolean flag;
    public final String label;

    public FlagValue(boolean flag, String label) {
        this.flag = flag;
        this.label = label;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FlagValue) {
            FlagValue other = (FlagValue) object;
            // Objects.equals makes the label check null-safe, so two null labels count as equal.
            if (this.flag == other.flag && Objects.equals(this.label, other.label)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination; a null label contributes 0, so (true, null) hashes to
        // Boolean.hashCode(true).
        return Boolean.hashCode(this.flag) * 31 + (this.label == null ? 0 : this.label.hashCode());
    }

    @Override
    public final String toString() {
        String[] names;
        Object[] objectArray = new Object[]{this.flag, this.label};
        if ("c;f".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f".split(";");
        }
        StringBuilder stringBuilder = new StringBuilder(FlagValue.class.getSimpleName());
        stringBuilder.append("[");
        // Pairs names with values in order, e.g. FlagValue[c=true, f=x]; the comma separator is
        // skipped after the last pair.
        for (int i = 0; i < names.length; ++i) {
            stringBuilder.append(names[i]).append("=").append(objectArray[i]);
            if (i == names.length - 1) continue;
            stringBuilder.append(", ");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
