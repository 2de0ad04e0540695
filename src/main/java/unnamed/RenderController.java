/*
 * Holds the state for a preview renderer: the camera manager, a listener, the main handler, fields
 * for a worker thread and its handler, a target rect, a pause flag and a lock. It also owns two
 * callback objects built around itself. The constructor first calls Clamp.verifyThread and leaves
 * the thread, handler and rect null.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

public final class RenderController {

    public final Handler mainHandler;

    public final CameraManager surfaceView;

    public PreviewListener callback;

    public HandlerThread thread;
    public Handler handler;
    public Rect targetRect;
    public boolean isPaused = false;
    public final Object lock = new Object();

    public final SurfaceCallback surfaceCallback = new SurfaceCallback(this);

    public final PreviewFailureNotifier textureCallback = new PreviewFailureNotifier(this);

    public RenderController(CameraManager cameraManager, PreviewListener callback, Handler mainHandler) {
        Clamp.verifyThread();

        this.surfaceView = cameraManager;
        this.callback = callback;
        this.mainHandler = mainHandler;
    }

}
