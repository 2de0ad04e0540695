package unnamed;

import android.os.IInterface;

/**
 * The callback binder a controller hands to the session stub with each call; the session finds
 * the connected controller by this binder.
 */
public interface CallbackBase extends IInterface {
}
