package unnamed;

import android.os.Binder;

/**
 * The binder of a media controller that the session sends its answers and events to.
 */
public class ControllerStub extends Binder {
}
