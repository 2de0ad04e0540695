package unnamed;

import com.google.gson.JsonObject;

import com.tornerix.android.tv.bean.Site;

/**
 * The host of a web home page: told when the page loads, what chrome it asks for and where it
 * wants to go.
 */
public interface JsonSink {
    void onLoadStart();

    void onHideProgress();

    // The page has nothing to show for the site.
    void onEmpty();

    void onSiteChanged(Site site);

    void onChromeChanged(JsonObject chrome);

    void onChromeReset();

    void onImmersiveChanged(boolean immersive);

    void onSwitchTab();

    void onHomeSelected();
}
