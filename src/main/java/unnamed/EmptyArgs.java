/*
 * Value object without fields: every EmptyArgs equals every other, the hash code is a fixed value,
 * and toString renders as EmptyArgs[].
 */
package unnamed;

public final class EmptyArgs extends ValueObject {

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EmptyArgs;
    }

    @Override
    public int hashCode() {
        return HashUtils.combine(Boolean.hashCode(false) * 31, 31, false) + Long.hashCode(0L);
    }

    @Override
    public String toString() {
        Object[] values = new Object[]{};
        String keys = "";
        // An empty key string must give zero parts, because split would return one empty part and
        // the loop would then index past the empty values array.
        String[] parts = keys.length() == 0 ? new String[0] : keys.split(";");
        StringBuilder builder = new StringBuilder(EmptyArgs.class.getSimpleName());
        builder.append("[");
        for (int index = 0; index < parts.length; index++) {
            builder.append(parts[index]);
            builder.append("=");
            builder.append(values[index]);
            if (index != parts.length - 1)
                builder.append(", ");
        }
        return builder.append("]").toString();
    }
}
