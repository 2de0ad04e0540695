package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Track selection parameters being changed, starting from base: a/b the largest video size, c the
 * frame rate and d the bitrate cap; i/j the viewport, used when l is set, k whether its
 * orientation may change; G force the lowest bitrate; J pick a video over the cap when none fits,
 * K adapt between video types, L adapt without seamless switching (J, K and L for the default
 * track selector).
 */
public final class nl0 {
    public final TrackSelectionParameters base;
    public int a, b, c, d, i, j;
    public boolean k, l, G, J, K, L;

    public nl0(TrackSelectionParameters base) {
        this.base = base;
        this.a = base.maxVideoWidth;
        this.b = base.maxVideoHeight;
        this.c = base.maxVideoFrameRate;
        this.d = base.maxVideoBitrate;
        this.i = base.viewportWidth;
        this.j = base.viewportHeight;
        this.k = base.viewportOrientationMayChange;
        this.l = base.viewportWidth != Integer.MAX_VALUE;
        this.G = base.forceLowestBitrate;
        DefaultTrackSelector.Parameters parameters = base instanceof DefaultTrackSelector.Parameters ? (DefaultTrackSelector.Parameters) base : DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;
        this.J = parameters.exceedVideoConstraintsIfNecessary;
        this.K = parameters.allowVideoMixedMimeTypeAdaptiveness;
        this.L = parameters.allowVideoNonSeamlessAdaptiveness;
    }
}
