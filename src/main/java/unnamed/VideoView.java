package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * A video output fed by a SurfaceView's holder or a TextureView: the surface in use is handed to
 * the player, and size listeners hear of each change.
 */
public abstract class VideoView {
    public Surface surface;
    public SurfaceHolder surfaceHolder;
    public TextureView textureView;

    // Whether a player is connected to take the surface.
    public abstract boolean isConnected();

    // The interface version of the connected player.
    public abstract int getSdkInt();

    public abstract void runOnPlayerThread(Runnable task);

    // Gives the player the surface (null clears it) and its size.
    public abstract void updateSurface(Surface surface, int width, int height);

    public abstract void onSurfaceSizeChanged(int width, int height);
}
