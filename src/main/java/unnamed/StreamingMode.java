package unnamed;

/** How a stream reaches the player: APP_PROXY_VOD is on-demand media through the app's local proxy. */
public enum StreamingMode {
    UNKNOWN, APP_PROXY_VOD
}
