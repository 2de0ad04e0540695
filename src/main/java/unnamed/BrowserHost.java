package unnamed;

import android.app.Service;

/**
 * A service that media browsers connect to. root is the connection whose call is being handled,
 * null outside of such a call; service is the connection that comes through the platform.
 */
public abstract class BrowserHost extends Service {
    public BrowserRoot root;
    public BrowserRoot service;
}
