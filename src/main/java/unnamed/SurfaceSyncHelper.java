/*
 * Coordinates a SurfaceSyncGroup around a SurfaceView's root surface control. attachSync creates
 * the group, adds the root control, runs the given task and applies an empty transaction on the
 * next draw. completeSync marks the group ready and forgets it, and does nothing when no group is
 * pending.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    public final void attachSync(SurfaceView surfaceView, DispatchTask dispatchTask) {
        AttachedSurfaceControl attachedSurfaceControl = surfaceView.getRootSurfaceControl();
        // With no root surface control, no group is created and the task is not run.
        if (attachedSurfaceControl == null) {
            return;
        }
        this.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        StateChecks.check(this.syncGroup.add(attachedSurfaceControl, new TaskRunner(15)));
        dispatchTask.run();
        attachedSurfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }

    public final void completeSync() {
        SurfaceSyncGroup surfaceSyncGroup = this.syncGroup;
        if (surfaceSyncGroup != null) {
            surfaceSyncGroup.markSyncReady();
            this.syncGroup = null;
        }
    }
}
