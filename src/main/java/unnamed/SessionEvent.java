package unnamed;

import android.os.Bundle;

/**
 * An event a media session sends out: its action and extras.
 */
public final class SessionEvent {
    public final String action;
    public final Bundle extras;

    public SessionEvent(String action, Bundle extras) {
        this.action = action;
        this.extras = extras;
    }
}
