/*
 * Callback interface whose single method receives a chosen Site object.
 */
package unnamed;

import com.tornerix.android.tv.bean.Site;

public interface SiteListener {
    void onSiteSelected(Site site);
}
