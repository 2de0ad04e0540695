/*
 * BaseMediaSession whose platform MediaSession is built by ApiCompat.createMediaSession from the
 * context, string and bundle. The constructor passes these unchanged to the base class.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class CompatMediaSession extends BaseMediaSession {
    @Override
    public final MediaSession createSession(Context context, String string, Bundle bundle) {
        return ApiCompat.createMediaSession(context, string, bundle);
    }

    public CompatMediaSession(Context context, String string, Bundle bundle2) {
        super(context, string, bundle2);
    }
}
