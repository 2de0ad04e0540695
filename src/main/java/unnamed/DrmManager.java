package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.analytics.PlayerId;

/**
 * Manages DRM sessions for a player. This base supports no protected content: it only keeps the
 * playback looper and player id, and counts prepare and release calls.
 */
public class DrmManager {
    public Looper playbackLooper;
    public PlayerId playerId;
    public int referenceCount;

    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        this.playbackLooper = playbackLooper;
        this.playerId = playerId;
    }

    public void prepare() {
        referenceCount++;
    }

    public void release() {
        Checks.checkState(referenceCount > 0);
        referenceCount--;
    }
}
