package unnamed;

import android.os.IInterface;

/**
 * Controller side of a connection to a remote session: stub is its binder interface given with
 * each call, playerState the last player state the session reported.
 */
public final class RemoteController {
    public final IInterface stub;
    public final PlayerState playerState = new PlayerState();

    public RemoteController(IInterface stub) {
        this.stub = stub;
    }

    /** Player state reported by the session; currentValue is the device volume. */
    public static final class PlayerState {
        public int currentValue;
    }
}
