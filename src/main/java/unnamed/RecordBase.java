package unnamed;

import java.util.Objects;

/**
 * Base of the player's value records, with the hash folding steps their hashCode methods use:
 * (hash + hash(value)) * multiplier.
 */
public abstract class RecordBase {

    public static int hashLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    public static int hashWithLong(int hash, int multiplier, long value) {
        return hashLong(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, long value) {
        return hashLong(hash, multiplier, value);
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return hashLong(hash, multiplier, value);
    }

    // null counts as 0.
    public static int mixNullable(int hash, int multiplier, String value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    // Folds an object given first; null counts as 0.
    public static int hashWithObject(Object value, int hash, int multiplier) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    // Appends the value and the closing text and returns the whole text.
    public static String appendAndFinish(StringBuilder builder, long value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
