package unnamed;

/** Tidies text pasted into a field: outer blanks go, and so do line breaks inside it. */
public final class TextCleaner {
    public static String clean(String text) {
        return text.replaceAll("[\\r\\n]+", "").trim();
    }
}
