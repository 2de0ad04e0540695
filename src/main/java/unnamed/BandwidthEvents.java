package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * The listeners of a bandwidth meter, told of each bandwidth sample (media3's event dispatcher
 * does the work).
 */
public final class BandwidthEvents {
    public final BandwidthMeter.EventListener.EventDispatcher dispatcher = new BandwidthMeter.EventListener.EventDispatcher();

    public void bandwidthSample(long bytesTransferred, int elapsedMs, long bitrateEstimate) {
        dispatcher.bandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
    }
}
