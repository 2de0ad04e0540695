/*
 * Turns the edited values of an nl0 back into immutable TrackSelectionParameters. It builds on the
 * nl0's base, so fields that nl0 doesn't carry keep their values. The default-selector flags J, K
 * and L are set only when the base is a DefaultTrackSelector.Parameters. The shared video and
 * viewport values are then applied.
 */
package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * The track selection parameters an nl0 describes.
 */
public final class ol0 {
    public final TrackSelectionParameters parameters;

    public ol0(nl0 values) {
        if (values.base instanceof DefaultTrackSelector.Parameters) {
            DefaultTrackSelector.Parameters.Builder builder = ((DefaultTrackSelector.Parameters) values.base).buildUpon();
            builder.setExceedVideoConstraintsIfNecessary(values.J)
                    .setAllowVideoMixedMimeTypeAdaptiveness(values.K)
                    .setAllowVideoNonSeamlessAdaptiveness(values.L);
            this.parameters = apply(builder, values).build();
        } else {
            this.parameters = apply(values.base.buildUpon(), values).build();
        }
    }

    static TrackSelectionParameters.Builder apply(TrackSelectionParameters.Builder builder, nl0 values) {
        builder.setMaxVideoSize(values.a, values.b).setMaxVideoFrameRate(values.c).setMaxVideoBitrate(values.d).setForceLowestBitrate(values.G);
        // When l is false, viewport limits are cleared rather than set, so i, j and k are ignored.
        if (values.l) builder.setViewportSize(values.i, values.j, values.k);
        else builder.clearViewportSizeConstraints();
        return builder;
    }
}
