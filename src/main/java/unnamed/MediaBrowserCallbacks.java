/*
 * Reports which media browser client made the current request by reading the host's active root.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class MediaBrowserCallbacks extends BaseBrowserCallbacks {

    public final BrowserHost host;

    public MediaBrowserCallbacks(BrowserHost browserHost) {
        super(browserHost);
        this.host = browserHost;
    }

    @Override // unnamed.BaseBrowserCallbacks
    public final BrowserInfo getBrowserInfo() {
        BrowserInfo browserInfo;
        BrowserHost browserHost = this.host;
        BrowserRoot browserRoot = browserHost.root;
        // A null root means no browser request is in progress, so a warning is logged and null is
        // returned.
        if (browserRoot != null) {
            // Identity check: when the root is the host's own service object, the details come
            // from the framework's current browser through the inherited service; otherwise the
            // root carries its own info.
            if (browserRoot == browserHost.service) {
                MediaSessionManager.RemoteUserInfo currentBrowserInfo = ((FrameworkBrowserService) this.service).getCurrentBrowserInfo();
                browserInfo = new BrowserInfo(currentBrowserInfo);
            } else {
                browserInfo = browserRoot.info;
            }
        } else {
            LogUtils.warn("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods");
            browserInfo = null;
        }
        return browserInfo;
    }
}
