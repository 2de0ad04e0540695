/*
 * Copies cookies between OkHttp requests and responses and Android's WebView CookieManager.
 * addCookieHeader puts the stored cookies for a URL into an outgoing request, and saveCookies
 * stores each Set-Cookie value from a response and flushes the store.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class CookieUtils {
    public static void addCookieHeader(HttpUrl httpUrl, Request.Builder builder, boolean enabled, boolean skip) {
        // Cookies are added only when enabled is true and skip is false; otherwise the builder is
        // left unchanged.
        if (enabled && !skip) {
            String url = httpUrl.toString();
            String cookie = "";
            // Any failure while reading the cookie store is swallowed and leaves the empty string,
            // so the request goes out with no Cookie header.
            try {
                cookie = CookieManager.getInstance().getCookie(url);
            } catch (Throwable ignored) {
            }
            // TextUtils.isEmpty treats null as empty, so a URL with no stored cookies adds no
            // header.
            if (!TextUtils.isEmpty(cookie)) {
                builder.header("Cookie", cookie);
            }
        }
    }

    public static void saveCookies(String url, Headers headers) {
        List<String> values = headers.values("Set-Cookie");
        // With no Set-Cookie headers the cookie store isn't touched and no flush happens.
        if (!values.isEmpty()) {
            CookieManager instance = CookieManager.getInstance();
            for (String cookie : values) {
                instance.setCookie(url, cookie);
            }
            // Flushes so the newly set cookies are written to persistent storage.
            instance.flush();
        }
    }
}
