/*
 * Folds a boolean or a string into a running int hash as (hash + hash(value)) * multiplier; the
 * int product wraps on overflow.
 */
package unnamed;

import java.util.Objects;

/**
 * Hash folding steps: (hash + hash(value)) * multiplier.
 */
public final class HashMixer {

    /**
     * Boolean.hashCode gives 1231 for true, so mix(1, 31, true) = (1231 + 1) * 31 = 38192.
     */
    public static int mix(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Same result as mix.
     */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return mix(hash, multiplier, value);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return mix(hash, multiplier, value);
    }

    // null counts as 0.
    public static int mixString(int hash, int multiplier, String value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    /**
     * Same result as mixString.
     */
    public static int combine(int hash, int multiplier, String value) {
        return mixString(hash, multiplier, value);
    }
}
