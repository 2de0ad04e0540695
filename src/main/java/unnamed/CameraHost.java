package unnamed;

import android.os.Handler;

/** Runs the camera's autofocus cycle; results are posted to handler. */
public final class CameraHost {
    public final Handler handler;

    public CameraHost(Handler handler) {
        this.handler = handler;
    }
}
