package unnamed;

/**
 * The playback experiment switches: the master switch and one per player core (exo, mpv, ijk).
 */
public final class ExperimentSettings {
    public final boolean enabled;
    public final boolean exo;
    public final boolean mpv;
    public final boolean ijk;

    public ExperimentSettings(boolean enabled, boolean exo, boolean mpv, boolean ijk) {
        this.enabled = enabled;
        this.exo = exo;
        this.mpv = mpv;
        this.ijk = ijk;
    }

    // Everything off.
    public static ExperimentSettings defaults() {
        return new ExperimentSettings(false, false, false, false);
    }

    // Both experiments run on the exo player, so each needs the master switch and the exo switch.
    public boolean isFeatureOn(ExperimentKey key) {
        return enabled && exo && key != null;
    }
}
