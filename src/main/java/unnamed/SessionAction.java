/*
 * Three session actions, each holding a hyphenated lowercase string in value.
 */
package unnamed;

public enum SessionAction {
    HOLD("hold"),
    SEEK_LIVE_EDGE("seek-live-edge"),
    REBUILD_SESSION("rebuild-session");

    public final String value;

    SessionAction(String value) {
        this.value = value;
    }
}
