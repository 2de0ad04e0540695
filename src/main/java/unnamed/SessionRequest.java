package unnamed;

import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.SettableFuture;

/**
 * A controller's request to the session; its result is set once the session has carried it out.
 */
public final class SessionRequest {
    public final SettableFuture<SessionResult> result = SettableFuture.create();
}
