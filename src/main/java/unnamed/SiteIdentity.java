package unnamed;

import com.tornerix.android.tv.bean.Site;

/**
 * What makes two site entries the same site: the same interface address and extension. Entries
 * that differ only in key or name are one site.
 */
public final class SiteIdentity {
    private SiteIdentity() {
    }

    public static String of(Site site) {
        String api = site.getApi() == null ? "" : site.getApi().trim();
        String ext = site.getExt() == null ? "" : site.getExt().trim();
        return api + "\n" + ext;
    }
}
