/*
 * Sends each DRM event to every listener in the shared list, tagged with the window index and
 * period id fixed at construction. Each loop iterates a CopyOnWriteArrayList snapshot, so
 * listeners added or removed during a dispatch only affect later events. Each element is cast to
 * DrmEventListener, so an element of another type throws ClassCastException after the earlier
 * listeners were already called.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells every {@link DrmEventListener} of DRM events for one window and period. */
public final class DrmEventDispatcher {
    /**
     * Held as given rather than copied, so listeners that the owner adds to this list later also
     * receive events.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public DrmEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void sessionAcquired(int state) {
        for (Object listener : listeners) {
            ((DrmEventListener) listener).onDrmSessionAcquired(windowIndex, periodId, state);
        }
    }

    public void keysRestored() {
        for (Object listener : listeners) {
            ((DrmEventListener) listener).onDrmKeysRestored(windowIndex, periodId);
        }
    }

    public void sessionError(Exception error) {
        for (Object listener : listeners) {
            ((DrmEventListener) listener).onDrmSessionError(windowIndex, periodId, error);
        }
    }

    public void sessionReleased() {
        for (Object listener : listeners) {
            ((DrmEventListener) listener).onDrmSessionReleased(windowIndex, periodId);
        }
    }

    /**
     * Video size changes go through these DRM listeners too, with the same window and period tags.
     */
    public void videoSizeChanged(RowBuffer rowBuffer) {
        for (Object listener : listeners) {
            ((DrmEventListener) listener).onVideoSizeChanged(windowIndex, periodId, rowBuffer);
        }
    }
}
