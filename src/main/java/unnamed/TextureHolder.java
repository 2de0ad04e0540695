package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the SurfaceTexture of a texture view and the Surface made from it, and gives each new
 * surface to its listeners (DeferredAction2 kind 20). sharedCount counts the holders made.
 */
public final class TextureHolder {
    public static int sharedCount;
    public final CopyOnWriteArrayList<SurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture texture;
    public Surface surface;

    public TextureHolder() {
        sharedCount++;
    }
}
