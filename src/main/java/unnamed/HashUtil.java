/*
 * Folds booleans, longs and strings into a running int hash as (hash + hash(value)) * multiplier;
 * the int product wraps silently on overflow.
 */
package unnamed;

import java.util.Objects;

/**
 * Hash folding steps: (hash + hash(value)) * multiplier.
 */
public final class HashUtil {

    /**
     * Boolean.hashCode gives 1237 for false, so addBoolean(0, 31, false) = 1237 * 31 = 38347.
     */
    public static int addBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return addBoolean(hash, multiplier, value);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return addBoolean(hash, multiplier, value);
    }

    /**
     * Long.hashCode XORs the two 32-bit halves, so mixLong(0, 31, 1L << 32) = 1 * 31 = 31.
     */
    public static int mixLong(int hash, int multiplier, long value) {
        return (Long.hashCode(value) + hash) * multiplier;
    }

    // null counts as 0.
    public static int addString(int hash, int multiplier, String value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /**
     * Same result as addString.
     */
    public static int hashString(int hash, int multiplier, String value) {
        return addString(hash, multiplier, value);
    }

    /**
     * Same result as addString.
     */
    public static int mixString(int hash, int multiplier, String value) {
        return addString(hash, multiplier, value);
    }
}
