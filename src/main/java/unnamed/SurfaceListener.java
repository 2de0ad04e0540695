package unnamed;

import android.view.Surface;

/**
 * A user of a TextureHolder's surface: target is given each new surface.
 */
public final class SurfaceListener {
    /** What draws into the surface. */
    public interface Target {
        void setSurface(Surface surface);
    }

    public final Target target;

    public SurfaceListener(Target target) {
        this.target = target;
    }
}
