/*
 * Turns each frame-available callback from a SurfaceTexture into a FrameSourceTask with index 3
 * for the owner, which it submits to the GL task executor with false as the second argument.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameListener2 implements SurfaceTexture.OnFrameAvailableListener {

    public final SurfaceFrameSource owner;
    public final GlTaskExecutor handler;

    public FrameListener2(SurfaceFrameSource owner, GlTaskExecutor handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        FrameSourceTask callback = new FrameSourceTask(owner, 3);
        handler.submitTask(callback, false);
    }
}
