package unnamed;

import java.util.ArrayList;

/**
 * Loads the RTP packets of one track into its sample buffer. The controller's cancelled flag
 * stops the load.
 */
public final class ConfigBinding {
    /** Stops the load when cancelled is set. */
    public static final class Controller {
        public volatile boolean cancelled;
    }

    public final RtspPeriod owner;
    public final RtspTrack track;
    public final int trackId;
    public final SampleBuffer output;
    public final ArrayList tracks;
    public final RtpChannelFactory channelFactory;
    public final Controller controller = new Controller();

    public ConfigBinding(RtspPeriod owner, RtspTrack track, int trackId, SampleBuffer output, ArrayList tracks, RtpChannelFactory channelFactory) {
        this.owner = owner;
        this.track = track;
        this.trackId = trackId;
        this.output = output;
        this.tracks = tracks;
        this.channelFactory = channelFactory;
    }
}
