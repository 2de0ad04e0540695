package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The syntax of RTSP messages: start lines, header values and method names. Methods are numbered
 * 1 ANNOUNCE, 2 DESCRIBE, 3 GET_PARAMETER, 4 OPTIONS, 5 PAUSE, 6 PLAY, 7 PLAY_NOTIFY, 8 RECORD,
 * 9 REDIRECT, 10 SETUP, 11 SET_PARAMETER, 12 TEARDOWN (0 none).
 */
public final class Patterns {
    public static final String LINE_SEPARATOR = RtspText.SEPARATOR;
    // "RTSP/1.0 200 OK": group 1 the status code.
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    // "OPTIONS rtsp://host/path RTSP/1.0": group 1 the method, group 2 the uri.
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    // "id;timeout=60": group 1 the id, group 3 the timeout in seconds.
    public static final Pattern SESSION_HEADER = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    public static final Pattern AUTH_PARAM = Pattern.compile("([\\w]+)=\"?([^\",]*)\"?");
    static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
            "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    // Sessions time out after 60 s unless the header says otherwise.
    public static final long DEFAULT_SESSION_TIMEOUT_MS = 60000L;

    public static String methodName(int method) {
        if (method <= 0 || method >= METHODS.length) throw new IllegalStateException();
        return METHODS[method];
    }

    // The number of a method name; throws for a name that is not a method.
    public static int parseMethod(String name) {
        for (int i = 1; i < METHODS.length; i++) if (METHODS[i].equals(name)) return i;
        throw new IllegalArgumentException(name);
    }

    // The methods of a Public header ("OPTIONS, DESCRIBE, ..."); none for a missing header.
    public static List<Integer> parsePublicHeader(String header) {
        ArrayList<Integer> methods = new ArrayList<>();
        if (header == null) return methods;
        for (String name : header.split(",\\s?")) {
            try {
                methods.add(parseMethod(name.trim()));
            } catch (IllegalArgumentException ignored) {
                // A method this client does not know is left out.
            }
        }
        return methods;
    }

    // The credentials in the uri's user info ("user:password"), or null when it has none.
    public static Redirect parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) return null;
        int split = userInfo.indexOf(':');
        return new Redirect(Uri.decode(userInfo.substring(0, split)), Uri.decode(userInfo.substring(split + 1)));
    }

    public static SessionInfo parseSessionHeader(String header) throws ParserException {
        Matcher matcher = SESSION_HEADER.matcher(header);
        if (!matcher.matches()) throw ParserException.malformed(header, null);
        String timeout = matcher.group(2);
        long timeoutMs = DEFAULT_SESSION_TIMEOUT_MS;
        if (timeout != null) {
            try {
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.malformed(header, e);
            }
        }
        return new SessionInfo(matcher.group(1), timeoutMs);
    }

    /** A WWW-Authenticate challenge: scheme 1 Basic or 2 Digest, with its realm, nonce and opaque. */
    public static SessionRtsp.AuthInfo parseAuthHeader(String header) throws ParserException {
        String value = header.trim();
        int space = value.indexOf(' ');
        String scheme = space < 0 ? value : value.substring(0, space);
        SessionRtsp.AuthInfo info = new SessionRtsp.AuthInfo();
        if (scheme.equalsIgnoreCase("Basic")) info.scheme = 1;
        else if (scheme.equalsIgnoreCase("Digest")) info.scheme = 2;
        else throw ParserException.malformed("Invalid WWW-Authenticate header " + header, null);
        Matcher matcher = AUTH_PARAM.matcher(space < 0 ? "" : value.substring(space + 1));
        while (matcher.find()) {
            String name = matcher.group(1).toLowerCase(java.util.Locale.US);
            if (name.equals("realm")) info.realm = matcher.group(2);
            else if (name.equals("nonce")) info.nonce = matcher.group(2);
            else if (name.equals("opaque")) info.opaque = matcher.group(2);
        }
        if (info.realm == null || (info.scheme == 2 && info.nonce == null)) throw ParserException.malformed("Invalid WWW-Authenticate header " + header, null);
        return info;
    }
}
