package tv.danmaku.ijk.media.player;

import android.os.Bundle;

/**
 * Stand-in for the IJK player (ijkplayer's IjkMediaPlayer), a native player core that is not
 * published on Maven Central. Only the callback interface the app implements is here; the player
 * itself is not available in this build.
 */
public final class IjkMediaPlayer {
    /** Told of the player's native events (what) with their arguments; true when handled. */
    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private IjkMediaPlayer() {
    }
}
