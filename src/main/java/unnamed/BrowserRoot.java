package unnamed;

import android.os.Bundle;

/*
 * Root id and extras of a media browser tree.
 */
public final class BrowserRoot {

    public final String rootId;
    public final Bundle extras;
    // The browser app this root was given to.
    public BrowserInfo info;

    public BrowserRoot(String rootId, Bundle extras) {
        // A null root id is refused. Logger3.fail runs, then throw null raises
        // NullPointerException, so no instance ever has a null rootId. extras may be null.
        if(rootId == null) {
            Logger3.fail(
                    "The root id in BrowserRoot cannot be null. "
                            + "Use null for BrowserRoot instead");
            throw null;
        }
        this.rootId = rootId;
        this.extras = extras;
    }
}
