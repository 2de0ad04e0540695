/*
 * Mutable settings record for one remote sync source, with defaults set at creation (a random id,
 * enabled, auto sync, priority 100, the creation time), counts from the last sync, and helpers for
 * host filtering, display naming and readiness checks.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public final class RemoteSyncConfig {
    public String id = UUID.randomUUID().toString();
    public String name = "";
    public boolean enabled = true;
    public String url = "";
    public String token = "";
    public ArrayList allowedHosts = new ArrayList();
    public boolean autoSync = true;
    public int type = 0;
    public long lastSyncTime;
    public long lastSuccessTime;
    public int priority = 100;
    public int syncInterval;
    public String note = "";
    public int timeout;
    public int retries;
    public int maxSize;
    public HashMap params = new HashMap();
    public int version;
    public long createdAt = System.currentTimeMillis();
    // The counts and error of the last sync.
    public int lastTotal;
    public int lastAdded;
    public int lastUpdated;
    public int lastSkipped;
    public int lastFailed;
    public String lastError = "";

    /**
     * Null becomes an empty string; other text is trimmed and lower-cased with the root locale so
     * matching does not depend on the device language.
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim().toLowerCase(Locale.ROOT);
    }

    public final boolean matches(String host) {
        // An empty allow-list admits every host; otherwise the host must equal an entry after
        // normalization, so " Foo " matches "foo".
        if (!this.allowedHosts.isEmpty()) {
            Iterator it = this.allowedHosts.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(normalize((String) it.next()), normalize(host))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String displayName() {
        if (!TextUtils.isEmpty(this.name)) {
            return this.name;
        }
        String host = "";
        String str = this.url;
        try {
            String trim = str == null ? "" : str.trim();
            // URI.create throws on malformed text, which is caught and leaves the host empty.
            URI uri = URI.create(trim);
            if (uri.getHost() != null) {
                host = uri.getHost();
            }
        } catch (Exception unused) {
        }
        // Falls back from the name to the URL's host, then the raw URL, then the fixed label.
        return !TextUtils.isEmpty(host) ? host : !TextUtils.isEmpty(this.url) ? this.url : "Remote sync";
    }

    // Complete once it has an http(s) URL to sync with.
    public final boolean isComplete() {
        return !TextUtils.isEmpty(this.url) && this.url.startsWith("http");
    }

    public final boolean isRemoteEnabled() {
        // Same URL test as isComplete plus the enabled flag; the "http" prefix test also accepts
        // https URLs.
        return this.enabled && !TextUtils.isEmpty(this.url) && this.url.startsWith("http");
    }
}
