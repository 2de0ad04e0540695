package unnamed;

public final class or4 {
    /** True for null, empty, or only HTML whitespace (space, tab, line feed, form feed, return). */
    public static boolean f(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\f' && c != '\r') {
                return false;
            }
        }
        return true;
    }
}
