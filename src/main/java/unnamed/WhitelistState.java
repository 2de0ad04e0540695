/*
 * Four whitelist states, each carrying a lowercase label matching its constant name.
 */
package unnamed;

public enum WhitelistState {
    DISABLED("disabled"),
    ENABLED("enabled"),
    WHITELISTED("whitelisted"),
    UNKNOWN("unknown");

    public final String label;

    WhitelistState(String label) {
        this.label = label;
    }
}
