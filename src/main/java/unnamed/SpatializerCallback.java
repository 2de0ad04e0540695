/*
 * Forwards Spatializer availability and enablement changes to one Runnable. It ignores which
 * change happened and its new boolean value, so the callback must re-read whatever state it needs.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerCallback implements Spatializer.OnSpatializerStateChangedListener {
    public final Runnable callback;

    public SpatializerCallback(Runnable runnable) {
        this.callback = runnable;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        this.callback.run();
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        this.callback.run();
    }
}
