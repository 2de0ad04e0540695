package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

/**
 * Holds the framework media session; subclasses choose how createSession builds it for the
 * platform version.
 */
public abstract class BaseMediaSession {
    public final MediaSession session;

    public BaseMediaSession(Context context, String tag, Bundle sessionInfo) {
        this.session = createSession(context, tag, sessionInfo);
    }

    public abstract MediaSession createSession(Context context, String tag, Bundle sessionInfo);
}
