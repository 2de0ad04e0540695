package unnamed;

/**
 * A source of content named by a key (e.g. the address as given), a label (its resolved form) and
 * a value (its prepared form).
 */
public class Source {
    // Settings that were made while the app runs.
    public static final Source RUNTIME = new Source("runtime", "runtime", "runtime");

    public final String key;
    public final String label;
    public final String value;

    public Source(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public static String getName(Source source) {
        return source.label;
    }
}
