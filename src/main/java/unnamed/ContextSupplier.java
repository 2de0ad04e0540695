package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * Makes a player part that needs a context: kind 1 the renderers factory, 2 the media source
 * factory, 3 the track selector, any other kind the shared bandwidth meter.
 */
public final class ContextSupplier implements ComponentSupplier {
    public final Context context;
    public final int kind;

    public ContextSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 1:
                return new DefaultRenderersFactory(this.context);
            case 2:
                return new DefaultMediaSourceFactory(this.context);
            case 3:
                return new DefaultTrackSelector(this.context);
            default:
                return DefaultBandwidthMeter.getSingletonInstance(this.context);
        }
    }
}
