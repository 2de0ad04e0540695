package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * The base of media sources: keeps the listener that receives published timelines, the DRM event
 * dispatcher and the player id, and answers a parent composite through {@link SourceNode}.
 */
public abstract class MediaSourceBase implements SourceNode {
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final DrmEventDispatcher drmDispatcher = new DrmEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public PlayerId drmEvent;
    public ExpiryPolicy timeline;
    public BiConsumer<MediaSourceBase, ExpiryPolicy> caller;

    /** A dispatcher of load events for the given period of window 0. */
    public final LoadEventDispatcher createEventDispatcher(PeriodId periodId) {
        return new LoadEventDispatcher(eventDispatcher.listeners, 0, periodId);
    }

    public abstract Item getItem();

    /** Whether updateItem may replace the item; no by default. */
    public boolean canUpdateItem(Item mediaItem) {
        return false;
    }

    public void updateItem(Item mediaItem) {
        throw new UnsupportedOperationException();
    }

    public abstract void prepareInternal(SessionListener transferListener);

    public abstract void maybeThrowError();

    public abstract SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs);

    public abstract void releasePeriod(SourcePeriod period);

    public abstract void releaseInternal();

    /** Prepares the source; caller receives every timeline it publishes. */
    public final void prepareSource(BiConsumer<MediaSourceBase, ExpiryPolicy> caller, SessionListener transferListener, PlayerId playerId) {
        this.caller = caller;
        this.drmEvent = playerId;
        prepareInternal(transferListener);
    }

    public final void releaseSource() {
        releaseInternal();
        caller = null;
        timeline = null;
    }

    public final void publishTimeline(ExpiryPolicy timeline) {
        this.timeline = timeline;
        if (caller != null) {
            caller.accept(this, timeline);
        }
    }

    @Override
    public final Item getMediaItem() {
        return getItem();
    }

    @Override
    public final boolean supportsMediaItem(Item mediaItem) {
        return canUpdateItem(mediaItem);
    }

    @Override
    public final void applyMediaItem(Item mediaItem) {
        updateItem(mediaItem);
    }

    /** Nothing is known before the source prepares. */
    @Override
    public ExpiryPolicy getPolicy() {
        return null;
    }

    @Override
    public MediaEntry getMediaEntry() {
        return null;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public final SourcePeriod newPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs) {
        return createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public final void releaseChildPeriod(SourcePeriod period) {
        releasePeriod(period);
    }
}
