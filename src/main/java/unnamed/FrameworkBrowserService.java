package unnamed;

import android.service.media.MediaBrowserService;

/**
 * The platform media browser service that a browser host serves through.
 */
public abstract class FrameworkBrowserService extends MediaBrowserService {
}
