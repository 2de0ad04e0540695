package unnamed;

/**
 * Checks the byte ranges a stream gives for its parts.
 */
public final class RangeChecker {
    // A range is set when it starts at 0 or later and ends after its start.
    public static boolean matches(int start, int end) {
        return start >= 0 && end > start;
    }
}
