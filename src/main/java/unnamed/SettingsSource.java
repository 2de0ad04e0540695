package unnamed;

/**
 * A source of settings read as key and value pairs, one pair after the other.
 */
public interface SettingsSource {
    String readKey() throws ParseFailure;

    String readValue() throws ParseFailure;

    boolean isOffline();
}
