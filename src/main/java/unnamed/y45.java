package unnamed;

/**
 * The track selection parameters of a pr3 player (pr3.B0 reads them, pr3.P sets them), kept as a
 * TrackSelectionConfig. a() starts a builder from them.
 */
public final class y45 {
    public final TrackSelectionConfig config;

    public y45(TrackSelectionConfig config) {
        this.config = config;
    }

    public Builder a() {
        return new Builder(config.buildUpon());
    }

    /** Changes parameters: h forces a track override, l disables or enables a track type, b builds. */
    public static final class Builder {
        public final TrackSelectionBuilder builder;

        public Builder(TrackSelectionBuilder builder) {
            this.builder = builder;
        }

        // Replaces every override of the group's track type with this one.
        public Builder h(TrackOverride override) {
            builder.setOverride(override);
            return this;
        }

        // disabledTrackTypes holds one bit per track type.
        public Builder l(int trackType, boolean disabled) {
            if (disabled) {
                builder.disabledTrackTypes |= 1 << trackType;
            } else {
                builder.disabledTrackTypes &= ~(1 << trackType);
            }
            return this;
        }

        public y45 b() {
            return new y45(builder.build());
        }
    }
}
