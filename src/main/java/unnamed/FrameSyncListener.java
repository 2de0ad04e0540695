/*
 * Abstract display listener that holds a Choreographer, a DisplayManager and two frame timestamps
 * for subclasses. Subclasses must supply start and stop, and also onDisplayChanged, because only
 * display added and display removed are handled here, both as no-ops.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

public abstract class FrameSyncListener implements DisplayManager.DisplayListener {
    public final Choreographer choreographer;
    public final DisplayManager displayManager;
    /**
     * volatile, so a write from one thread is seen by reads on another thread without locking.
     */
    public volatile long lastFrameNanos;
    public volatile long lastSampleNanos;

    public FrameSyncListener(Choreographer choreographer, DisplayManager displayManager) {
        this.choreographer = choreographer;
        this.displayManager = displayManager;
        // both timestamps start out unset
        long j = -9223372036854775807L;
        this.lastFrameNanos = j;
        this.lastSampleNanos = j;
    }

    public abstract void start();

    public abstract void stop();

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
    }
}
