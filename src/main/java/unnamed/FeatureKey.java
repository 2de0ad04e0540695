package unnamed;

/**
 * Switches of player features, stored under key (on unless set off).
 */
public enum FeatureKey {
    EXO_VIDEO_CONSTRAINT("exo_video_constraint");

    public final String key;

    FeatureKey(String key) {
        this.key = key;
    }
}
