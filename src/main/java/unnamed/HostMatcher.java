package unnamed;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Host patterns of host mappings and proxy rules: "*" matches every host, "*" inside a pattern
 * stands for any text ("*.example.com"), and a plain name matches itself and its subdomains.
 * Case is ignored.
 */
public final class HostMatcher {
    // The user agent OkHttp sends by itself ("okhttp/" and its version).
    public static final String userAgent = "okhttp/" + okhttp3.OkHttp.VERSION;

    private HostMatcher() {
    }

    public static boolean matches(String host, String pattern) {
        if (host == null || pattern == null) return false;
        String h = host.trim().toLowerCase(Locale.ROOT);
        String p = pattern.trim().toLowerCase(Locale.ROOT);
        if (p.isEmpty()) return false;
        if (p.equals("*")) return true;
        if (p.contains("*")) {
            // "*.example.com" also covers example.com itself.
            if (p.startsWith("*.") && h.equals(p.substring(2))) return true;
            StringBuilder regex = new StringBuilder();
            for (String part : p.split("\\*", -1)) {
                if (regex.length() > 0) regex.append(".*");
                regex.append(Pattern.quote(part));
            }
            return h.matches(regex.toString());
        }
        return h.equals(p) || h.endsWith("." + p);
    }
}
