package unnamed;

/**
 * The YouTube client a request speaks as: its name and version, and what the site gave it for the
 * session (the visitor data sent back as context token, and a session id).
 */
public final class ClientName {
    public final String name;
    public final String version;
    public String contextToken;
    public String sessionId;

    public ClientName(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
