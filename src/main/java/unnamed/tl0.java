package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * The track selection side of an ExoPlayer: h the parameters in force, p sets new ones.
 */
public final class tl0 {
    public final ExoPlayer player;

    public tl0(ExoPlayer player) {
        this.player = player;
    }

    public TrackSelectionParameters h() {
        return player.getTrackSelectionParameters();
    }

    public void p(ol0 parameters) {
        player.setTrackSelectionParameters(parameters.parameters);
    }
}
