package unnamed;

/**
 * What a local server of the app is for; the registry keeps one port per role.
 */
public enum ServerRole {
    // The local proxy server that spiders, players and other devices reach.
    MAIN_SERVER
}
