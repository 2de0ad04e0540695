package unnamed;

import androidx.media3.common.PlaybackParameters;

/**
 * The player as its controllers see it: playing or not, its speed, and pausing.
 */
public interface MediaPlayer {

    PlaybackParameters getPlaybackParameters();

    boolean isPlaying();

    void pause();
}
