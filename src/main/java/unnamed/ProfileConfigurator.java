package unnamed;

import androidx.media3.common.TrackSelectionParameters;

/** Puts a video profile's limits into the player's track selection. */
public final class ProfileConfigurator {
    private ProfileConfigurator() {
    }

    // Size and frame rate as the profile has them; the bitrate is the profile's requested cap
    // (audioBitrate) when it has one, else its own bitrate.
    public static void apply(TrackSelectionParameters.Builder builder, VideoProfile profile) {
        int cap = profile.audioBitrate > 0 ? profile.audioBitrate : profile.bitrate;
        builder.setMaxVideoSize(profile.width, profile.height)
                .setMaxVideoFrameRate(profile.frameRate)
                .setMaxVideoBitrate(cap > 0 ? cap : Integer.MAX_VALUE);
    }
}
