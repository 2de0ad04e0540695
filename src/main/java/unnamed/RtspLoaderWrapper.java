/*
 * Holds one RTSP track's loader, sample buffer and client binding for the owning period, and
 * points the buffer's listener at the period's format listener.
 */
package unnamed;

import java.util.ArrayList;

public final class RtspLoaderWrapper {
    public final DataPresenter loader;
    public final SampleBuffer dataSource;
    public final RtspPeriod owner;
    public final ConfigBinding rtspClient;
    public boolean released;
    public boolean started;
    public final ArrayList tracks;

    public RtspLoaderWrapper(RtspPeriod owner, RtspTrack track, int i, RtpChannelFactory channelFactory) {
        this.owner = owner;
        this.loader = new DataPresenter(TextUtil.concat(i, "ExoPlayer:RtspMediaPeriod:RtspLoaderWrapper "));
        this.dataSource = new SampleBuffer(owner.allocator, null, null);
        this.tracks = new ArrayList();
        this.rtspClient = new ConfigBinding(owner, track, i, this.dataSource, this.tracks, channelFactory);
        this.dataSource.listener = owner.formatListener;
    }

    public final void release() {
        // Release happens once: the first call cancels the client's controller and notifies the
        // owner, and later calls do nothing.
        if (!this.released) {
            this.rtspClient.controller.cancelled = true;
            this.released = true;
            this.owner.onLoaderReleased();
        }
    }
}
