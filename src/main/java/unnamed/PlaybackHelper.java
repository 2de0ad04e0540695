package unnamed;

import java.util.HashSet;

import java.util.Collections;

import android.content.Context;

/**
 * The app's message helper under the name most screens use: toasts, the progress dialog and the
 * media controller wrapper all live in MessageUtil.
 */
public class PlaybackHelper extends MessageUtil {
    // A legacy controller of the session behind token: guard is the set of registered callbacks.
    public PlaybackHelper(Context context, CompatSessionToken token) {
        super(new ControllerImpl(context, token), Collections.synchronizedSet(new HashSet()));
    }
}
