package unnamed;

/** Checks a stored key text: not blank, at most 512 characters, no line breaks or '|' separators. */
public final class UriChecker {
    public static boolean isValid(String text) {
        if (text == null || text.trim().isEmpty() || text.length() > 512) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '|' || c == '\n' || c == '\r') return false;
        }
        return true;
    }
}
