/*
 * Immutable value of a title, a name and a selected flag with field-based equality, hashing and a
 * labelled text form.
 */
package unnamed;

import java.util.Objects;

public final class KeyedValue extends ValueObject {
    public final String title;
    public final boolean selected;
    public final String name;

    /**
     * Argument order is title, name, selected, which differs from the field declaration order, so
     * callers must pass name second.
     */
    public KeyedValue(String title, String name, boolean selected) {
        this.title = title;
        this.selected = selected;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyedValue other)) {
            return false;
        }
        // title may be null, but name is dereferenced, so it must be non-null for equals and
        // hashCode.
        return selected == other.selected
                && Objects.equals(title, other.title)
                && name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // Hash folds selected, then title, then name, the same fields equals compares.
        int result = Boolean.hashCode(selected);
        result = ValueObject.hashString(31 * result, 31, title);
        return name.hashCode() + result;
    }

    @Override
    public final String toString() {
        String[] names = "c;f;i".isEmpty() ? new String[0] : "c;f;i".split(";");
        // Values are listed in field order (title, selected, name) to line up with the three
        // labels.
        Object[] values = {title, selected, name};
        StringBuilder builder = new StringBuilder(KeyedValue.class.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
