package unnamed;

import android.view.Surface;

/**
 * The video output a controller set on the session's player: the surface the frames go to.
 */
public final class SurfaceOutput {
    public final Surface surface;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }
}
