package unnamed;

import android.os.Handler;

/**
 * The callback of a controller connected to the media session: what the session sends back to it.
 */
public abstract class ControllerCallback {
    // As a legacy controller's callback: the platform callback, the stub on the session's extra
    // binder, and the handler events are delivered on.
    public final FrameworkCallback frameworkCallback = new FrameworkCallback(this);
    public ExtraCallbackStub extraCallback;
    public Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    // Delivers event what (13: the session is ready) on the handler.
    public void postToHandler(int what, Object arg) {
        if (handler == null) return;
        handler.post(() -> {
            if (what == 13) onSessionReady();
        });
    }

    // Called once the session's extra binder took this callback; nothing to do by default.
    public void onSessionReady() {
    }
    /** The request with this sequence number failed with error. */
    public abstract void sendError(int sequence, ErrorBundle error);

    /** The controller (controllerId) answered the request with this sequence number. */
    public abstract void onResult(Object controllerId, int sequence, android.os.Bundle result) throws android.os.RemoteException;
}
