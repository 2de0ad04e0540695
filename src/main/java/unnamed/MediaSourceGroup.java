package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A media source made of child windows. Events of a child are passed on through this group's
 * dispatchers after its period ids, window indices and times are mapped to the group's.
 */
public abstract class MediaSourceGroup {
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList(), 0, null);

    /** A dispatcher for events of the given period of window 0. */
    public final LoadEventDispatcher createEventDispatcher(PeriodId periodId) {
        return new LoadEventDispatcher(eventDispatcher.listeners, 0, periodId);
    }

    /** The group's id for a child's period, or null when the period is not part of the group. */
    public abstract PeriodId childPeriodId(Object windowId, PeriodId childPeriodId);

    public abstract int childWindowIndex(int childWindowIndex, Object windowId);

    public abstract long childTime(Object windowId, long childTimeMs, PeriodId periodId);
}
