/*
 * Immutable site entry; null id, host and user become empty strings, while origin and realm are
 * stored as given and may be null.
 */
package unnamed;

public final class SiteDataEntry {
    public final String id;
    public final String host;
    public final String user;
    public final String origin;
    public final String realm;
    public final boolean persistent;

    public SiteDataEntry(String id, String host, String user, String origin, String realm, boolean persistent) {
        this.id = id == null ? "" : id;
        this.host = host == null ? "" : host;
        this.user = user == null ? "" : user;
        this.origin = origin;
        this.realm = realm;
        this.persistent = persistent;
    }
}
