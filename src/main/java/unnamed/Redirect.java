package unnamed;

/**
 * The user info of an RTSP uri: the credentials to answer an authentication challenge with.
 */
public final class Redirect {
    public final String username;
    public final String password;

    public Redirect(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
