package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The published side of a player: the playback info it shows, the operations still pending on the
 * playback thread, a discontinuity waiting to be reported, the masking window and position a seek
 * leaves until the playback thread catches up, and one holder per media source of the playlist.
 */
public class ExoPlayerImpl {
    public PlayerState2 playbackInfo;
    // A CachedValue per media source; each keeps the source's latest timeline.
    public final ArrayList periodHolders = new ArrayList();
    public final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    public final Period period = new Period();
    // Operations sent to the playback thread and not yet acknowledged.
    public int pendingCount;
    // A position discontinuity waits to be reported, with this reason.
    public boolean hasPendingPosition;
    public int pendingPosition;
    // The masking window index (-1 for none) and position in ms.
    public int pendingWindowIndex = -1;
    public long pendingPositionMs;
    // What the last update changed (bit 0 timeline, 1 period, 2 playback state, 3 play when
    // ready), and whether it was a position discontinuity.
    public int events;
    public boolean reason;

    public ExoPlayerImpl(PlayerState2 playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    // Why playback is suppressed while it should play (0 when it is not).
    public int getState() {
        return playbackInfo.playbackSuppressionReason;
    }

    // The window of the playing period, or the masking window while the timeline is empty.
    public int getCurrentWindowIndex() {
        if (playbackInfo.timeline.isEmpty()) return Math.max(0, pendingWindowIndex);
        return playbackInfo.timeline.getPeriodByUid(playbackInfo.periodId.periodUid, period).windowIndex;
    }

    // A position in the period, as a position in its window.
    public long getPeriodPositionUs(ExpiryPolicy timeline, MediaPeriodId periodId, long positionUs) {
        timeline.getPeriodByUid(periodId.periodUid, period);
        return positionUs + period.positionInWindowUs;
    }

    /**
     * Publishes newInfo: records what changed against the current info and tells the listeners
     * (the timeline with its change reason, a discontinuity with its reason, the playback state).
     */
    public void updatePlaybackInfo(PlayerState2 newInfo, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int oldWindowIndex, boolean repeatCurrentMediaItem) {
        PlayerState2 old = playbackInfo;
        playbackInfo = newInfo;
        int changed = 0;
        if (!old.timeline.equals(newInfo.timeline)) changed |= 1;
        if (!old.periodId.equals(newInfo.periodId) || repeatCurrentMediaItem) changed |= 2;
        if (old.playbackState != newInfo.playbackState) changed |= 4;
        if (old.playWhenReady != newInfo.playWhenReady) changed |= 8;
        events = changed;
        reason = positionDiscontinuity;
        for (PlayerEventListener listener : listeners) {
            if ((changed & 1) != 0) listener.onTimelineChanged(newInfo.timeline, timelineChangeReason);
            if (positionDiscontinuity) listener.onPositionDiscontinuity(oldWindowIndex, discontinuityPositionUs, discontinuityReason);
            if ((changed & 4) != 0) listener.onPlaybackStateChanged(newInfo.playbackState);
            new ValueSender(this, 2).invoke(listener);
            new ValueSender(this, 1).invoke(listener);
        }
    }
}
