package unnamed;

/**
 * Reads numbers from text.
 */
public final class NumberParser {
    // The int the text holds, or 0 when it holds none.
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
