package unnamed;

import android.service.media.MediaBrowserService;

/**
 * Platform side of a browser host: service is the platform browser service it runs.
 */
public abstract class BaseBrowserCallbacks {
    public final BrowserHost host;
    public MediaBrowserService service;

    public BaseBrowserCallbacks(BrowserHost host) {
        this.host = host;
    }

    /** The app whose browser call is being handled. */
    public abstract BrowserInfo getBrowserInfo();
}
