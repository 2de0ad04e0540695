/*
 * Turns a site entry into display fields: lists are joined with ", ", and missing labels give
 * empty strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public final class SiteDataSummary {

    public final String id;

    public final String host;

    public final String user;

    public final String origin;

    public final String realm;

    public final String sites;

    public final String tags;

    public final String exceptions;

    public final boolean persistent;

    public final String label;

    public final String subtitle;

    public final String icon;

    public SiteDataSummary(final SiteEntry entry, final boolean persistent, final SiteLabels labels) {
        id = entry.id;
        host = entry.host;
        user = entry.user;
        origin = entry.origin;
        realm = entry.realm;
        final List<String> sites = entry.sites;
        // A site-wide entry with no sites shows "site"; any other empty list joins to an empty
        // string.
        this.sites = entry.siteWide && sites.isEmpty() ? "site" : TextUtils.join(", ", sites);
        tags = TextUtils.join(", ", entry.tags);
        exceptions = TextUtils.join(", ", entry.exceptions);

        this.persistent = persistent;
        // When labels is null, label, subtitle and icon are all "".
        this.label = labels == null ? "" : labels.label;
        this.subtitle = labels == null ? "" : labels.subtitle;
        this.icon = labels == null ? "" : labels.icon;
    }
}
