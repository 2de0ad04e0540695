package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * A media source built from child sources. Each child is prepared under an id; its timelines come
 * back through onChildRefreshed, and ids, times and indices of the child map to this source's.
 */
public abstract class CompositeSourceBase extends MediaSourceBase {
    public final HashMap<Object, SourceNode> children = new HashMap<>();
    public Handler handler;
    public SessionListener transferListener;

    /** The item of the first child, or null before any child is prepared. */
    @Override
    public Item getItem() {
        for (SourceNode child : children.values()) {
            return child.getMediaItem();
        }
        return null;
    }

    @Override
    public void prepareInternal(SessionListener transferListener) {
        this.transferListener = transferListener;
        handler = PlatformUtil.createHandler(null);
    }

    /** Prepares a child; its timelines reach onChildRefreshed with the same id. */
    public final void prepareChild(Object id, SourceNode child) {
        Checks.checkArgument(!children.containsKey(id));
        children.put(id, child);
        if (child instanceof MediaSourceBase) {
            ((MediaSourceBase) child).prepareSource((source, timeline) -> onChildRefreshed(id, source, timeline), transferListener, drmEvent);
        }
    }

    /** By default the timeline goes to onChildTimeline. */
    public void onChildRefreshed(Object id, SourceNode child, ExpiryPolicy timeline) {
        if (child instanceof MediaSourceBase) {
            onChildTimeline(id, (MediaSourceBase) child, timeline);
        }
    }

    /** By default the child's timeline is published as this source's own. */
    public void onChildTimeline(Object id, MediaSourceBase child, ExpiryPolicy timeline) {
        publishTimeline(timeline);
    }

    public final void refreshSourceInfo(ExpiryPolicy timeline) {
        publishTimeline(timeline);
    }

    @Override
    public void maybeThrowError() {
        for (SourceNode child : children.values()) {
            if (child instanceof MediaSourceBase) {
                ((MediaSourceBase) child).maybeThrowError();
            }
        }
    }

    public void maybeThrowSourceInfoRefreshError() {
        maybeThrowError();
    }

    /** Releases every child. */
    @Override
    public void releaseInternal() {
        for (Map.Entry<Object, SourceNode> entry : children.entrySet()) {
            if (entry.getValue() instanceof MediaSourceBase) {
                ((MediaSourceBase) entry.getValue()).releaseSource();
            }
        }
        children.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void releaseSourceInternal() {
        releaseInternal();
    }

    public boolean canUpdateMediaItem(Item mediaItem) {
        return canUpdateItem(mediaItem);
    }

    public void updateMediaItem(Item mediaItem) {
        updateItem(mediaItem);
    }

    /** A child's period id as this source's; unchanged by default. */
    public PeriodId mapPeriodKey(Object id, PeriodId childId) {
        return childId;
    }

    public long mapTime(Object id, long childTimeMs, PeriodId childId) {
        return childTimeMs;
    }

    public int mapIndex(int childWindowIndex, Object id) {
        return childWindowIndex;
    }
}
