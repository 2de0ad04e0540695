/*
 * Takes load and DRM events from one child source and sends them on through the listener lists of
 * the enclosing MediaSourceGroup. Window, period and time values are mapped through the group's
 * childWindowIndex, childPeriodId and childTime. Every callback first calls prepareEvent, which
 * maps the target, drops the event when its period has no mapping, and rebuilds the stored
 * dispatchers when the target has changed. Load callbacks also pass their LoadData through
 * adjustLoadData to remap start and end times. Both dispatcher fields are replaced in place, so
 * they stay bound to the target of the last forwarded event.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaEventForwarder implements MediaEventListener, DrmEventListener
{
    /**
     * Identifies this child within the group and is passed to every mapping call.
     */
    public final Object windowId;
    /**
     * Replaced by prepareEvent whenever the mapped window index or period id differs from the one
     * it was built for.
     */
    public LoadEventDispatcher eventDispatcher;
    public DrmEventDispatcher mediaEventDispatcher;
    public final MediaSourceGroup mediaSource;

    /**
     * The DRM dispatcher starts at window 0 with no period, on the group's DRM listener list. The
     * first event rebinds both dispatchers when they do not match.
     */
    public MediaEventForwarder(final MediaSourceGroup mediaSource, final Object windowId) {
        this.mediaSource = mediaSource;
        this.eventDispatcher = mediaSource.createEventDispatcher(null);
        this.mediaEventDispatcher = new DrmEventDispatcher(mediaSource.drmEventDispatcher.listeners, 0, null);
        this.windowId = windowId;
    }

    @Override
    public final void onLoadError(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo,
            final LoadData loadData, final IOException error, final boolean wasCanceled) {
        // The event is built from the field after prepareEvent, because that call may have
        // replaced the dispatcher.
        if (this.prepareEvent(windowIndex, periodId)) {
            final LoadErrorEvent event = new LoadErrorEvent(
                    this.eventDispatcher, loadInfo, this.adjustLoadData(loadData, periodId), error, wasCanceled);
            this.eventDispatcher.dispatch(event);
        }
    }

    @Override
    public final void onDrmKeysRestored(final int windowIndex, final PeriodId periodId) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.mediaEventDispatcher.keysRestored();
        }
    }

    @Override
    public final void onDrmSessionReleased(final int windowIndex, final PeriodId periodId) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.mediaEventDispatcher.sessionReleased();
        }
    }

    @Override
    public final void onUpstreamDiscarded(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo, final LoadData loadData,
            final int count) {
        if (this.prepareEvent(windowIndex, periodId)) {
            final UpstreamDiscardedEvent event = new UpstreamDiscardedEvent(
                    this.eventDispatcher, loadInfo, this.adjustLoadData(loadData, periodId), count);
            this.eventDispatcher.dispatch(event);
        }
    }

    /**
     * Returns false only when a non-null period id has no mapping in the group, and callers then
     * drop the event. A null period id stays null and the event is still forwarded. For example,
     * if the group maps window 2 to window 5, a dispatcher bound to another index is replaced by
     * one bound to 5 and the mapped period. Dispatchers that already match both values are kept,
     * so repeated events for the same target create no new objects.
     */
    public final boolean prepareEvent(final int windowIndex, final PeriodId periodId) {
        final Object windowId = this.windowId;
        final PeriodId childId;
        if (periodId != null) {
            childId = this.mediaSource.childPeriodId(windowId, periodId);
            if (childId == null) {
                return false;
            }
        } else {
            childId = null;
        }
        final int index = this.mediaSource.childWindowIndex(windowIndex, windowId);
        final LoadEventDispatcher eventDispatcher = this.eventDispatcher;
        // Objects.equals counts two null period ids as equal, so a null-period dispatcher is
        // reused for null-period events.
        if (eventDispatcher.windowIndex != index || !Objects.equals((PeriodId)eventDispatcher.periodId, childId)) {
            this.eventDispatcher = new LoadEventDispatcher((CopyOnWriteArrayList)this.mediaSource.eventDispatcher.listeners, index, childId);
        }
        final DrmEventDispatcher mediaEventDispatcher = this.mediaEventDispatcher;
        if (mediaEventDispatcher.windowIndex != index || !Objects.equals(mediaEventDispatcher.periodId, childId)) {
            this.mediaEventDispatcher = new DrmEventDispatcher(this.mediaSource.drmEventDispatcher.listeners, index, childId);
        }
        return true;
    }

    /**
     * Maps both times through childTime for this window and period. If neither time changes, the
     * same object is returned. Otherwise it returns a copy that keeps every other field and
     * carries the new times.
     */
    public final LoadData adjustLoadData(final LoadData loadData, final PeriodId periodId) {
        final Object windowId = this.windowId;
        final MediaSourceGroup mediaSource = this.mediaSource;
        final long startTime = loadData.startTimeMs;
        final long adjustedStart = mediaSource.childTime(windowId, startTime, periodId);
        final long endTime = loadData.endTimeMs;
        final long adjustedEnd = mediaSource.childTime(windowId, endTime, periodId);
        if (adjustedStart == startTime && adjustedEnd == endTime) {
            return loadData;
        }
        return new LoadData(loadData.dataType, loadData.trackType, (TrackFormat)loadData.format, loadData.selectionReason, loadData.selectionData, adjustedStart, adjustedEnd);
    }

    /**
     * DRM callbacks go through mediaEventDispatcher and carry no LoadData, so no time mapping
     * applies to them.
     */
    @Override public final void onDrmSessionError(final int windowIndex, final PeriodId periodId, final Exception error) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.mediaEventDispatcher.sessionError(error);
        }
    }

    @Override
    public final void onDownstreamFormatChanged(final int windowIndex, final PeriodId periodId, final LoadData loadData) {
        if (this.prepareEvent(windowIndex, periodId)) {
            final int eventKind = 2;
            final FormatChangedEvent event = new FormatChangedEvent(this.eventDispatcher, this.adjustLoadData(loadData, periodId), eventKind);
            this.eventDispatcher.dispatch(event);
        }
    }

    @Override public final void onLoadCompleted(final int windowIndex, final PeriodId periodId, final LoadData loadData) {
        if (this.prepareEvent(windowIndex, periodId)) {
            final int taskKind = 7;
            final LoadData adjustedLoadData = this.adjustLoadData(loadData, periodId);
            final LoadEventDispatcher eventDispatcher = this.eventDispatcher;
            // This event needs a period: requireNonNull throws when the forwarded event had a null
            // period id, because prepareEvent then binds the dispatcher to null.
            final PeriodId currentId = (PeriodId)eventDispatcher.periodId;
            Objects.requireNonNull(currentId);
            final DispatchTask task = new DispatchTask(taskKind, eventDispatcher, currentId, adjustedLoadData);
            eventDispatcher.dispatch(task);
        }
    }

    @Override public final void onDrmSessionAcquired(final int windowIndex, final PeriodId periodId, final int state) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.mediaEventDispatcher.sessionAcquired(state);
        }
    }

    @Override public final void onVideoSizeChanged(final int windowIndex, final PeriodId periodId, final RowBuffer rowBuffer) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.mediaEventDispatcher.videoSizeChanged(rowBuffer);
        }
    }

    @Override public final void onLoadCanceled(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo,
            final LoadData loadData) {
        if (this.prepareEvent(windowIndex, periodId)) {
            // Canceled and started loads both use LoadEvent, told apart by the last argument, 1
            // for canceled and 0 for started.
            this.eventDispatcher.dispatch(new LoadEvent(this.eventDispatcher, loadInfo, this.adjustLoadData(loadData, periodId), 1));
        }
    }

    @Override public final void onLoadStarted(final int windowIndex, final PeriodId periodId, final LoadInfo loadInfo,
            final LoadData loadData) {
        if (this.prepareEvent(windowIndex, periodId)) {
            this.eventDispatcher.dispatch(new LoadEvent(this.eventDispatcher, loadInfo, this.adjustLoadData(loadData, periodId), 0));
        }
    }
}
