package unnamed;

/**
 * The tuning profiles 1 to 5 (VOD, live, low latency, realtime, unknown scene).
 */
public final class PlaybackProfiles {
    private PlaybackProfiles() {
    }

    // Profile 1 is ordinal 0 and so on; any other value has no ordinal.
    public static int ordinal(int profile) {
        if (profile < 1 || profile > 5) {
            throw new IllegalArgumentException("unknown profile " + profile);
        }
        return profile - 1;
    }
}
