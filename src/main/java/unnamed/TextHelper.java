package unnamed;

/**
 * Small text building steps.
 */
public abstract class TextHelper {

    // Appends the number and then the closing character, and returns the text.
    public static String appendAndBuild(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
