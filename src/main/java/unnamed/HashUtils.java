package unnamed;

import java.util.Objects;

/**
 * Hash folding steps for the hashCode methods of the value classes, (hash + hash(value)) *
 * multiplier, and small string joins.
 */
public final class HashUtils {

    // Folds a boolean: (hash + Boolean.hashCode(value)) * multiplier.
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static int addBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return mixBoolean(hash, multiplier, value);
    }

    // Folds a string; null counts as 0.
    public static int mixString(int hash, int multiplier, String value) {
        return (Objects.hashCode(value) + hash) * multiplier;
    }

    public static int addHash(int hash, int multiplier, String value) {
        return mixString(hash, multiplier, value);
    }

    public static int addStringHash(int hash, int multiplier, String value) {
        return mixString(hash, multiplier, value);
    }

    public static int combine(int hash, int multiplier, String value) {
        return mixString(hash, multiplier, value);
    }

    // The hash of a set: the sum of its elements' hashes.
    public static int hashEntries(Iterable entries) {
        int hash = 0;
        for (Object entry : entries) {
            hash += Objects.hashCode(entry);
        }
        return hash;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String join(String first, Object middle, String last) {
        return first + middle + last;
    }

    public static String withSeparator(String text, String separator) {
        return text + separator;
    }

    public static String appendNumber(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }

    public static boolean hasValue(String text) {
        return text != null && !text.isEmpty();
    }

    // The name of a JSON token kind, kept as ordinal + 1.
    public static String tokenName(int token) {
        switch (token) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    // Whether a karaoke note's flags mark it as a key note (RangedItem.FLAG_KEYFRAME).
    public static boolean isKeyframe(int flags) {
        return (flags & RangedItem.FLAG_KEYFRAME) != 0;
    }

    // A karaoke note's speed from its flags: tenths from RangedItem.SPEED_SHIFT up, 0 meaning 1.0.
    public static double speed(int flags) {
        int tenths = flags >>> RangedItem.SPEED_SHIFT;
        return tenths == 0 ? 1.0 : tenths / 10.0;
    }
}
