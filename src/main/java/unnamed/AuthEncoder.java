package unnamed;

import okhttp3.Credentials;

/**
 * Turns "user:password" into the value of a Basic authorization header.
 */
public final class AuthEncoder {
    private AuthEncoder() {
    }

    public static String encode(String userInfo) {
        int split = userInfo.indexOf(':');
        String user = split < 0 ? userInfo : userInfo.substring(0, split);
        String password = split < 0 ? "" : userInfo.substring(split + 1);
        return Credentials.basic(user, password);
    }
}
