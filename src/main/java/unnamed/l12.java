package unnamed;

/** Joins parts into text with the separator c; each part is written as its text. */
public final class l12 {
    public final String c;

    public l12(String separator) {
        this.c = separator;
    }

    public static CharSequence c(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
