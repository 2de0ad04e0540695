package unnamed;

/**
 * One line of a login state section: the entry's key (a path or id), a label shown above it and
 * its value (the stored status); an empty value is described from the key.
 */
public final class LoginStateEntry {
    public final String key;
    public final String label;
    public final String value;

    public LoginStateEntry(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }
}
