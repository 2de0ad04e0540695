package unnamed;

/**
 * Whether two positions of the session's player lie in the same item, period and ad, so the
 * newer one may replace the older.
 */
public final class PositionMatcher {
    private PositionMatcher() {
    }

    public static boolean matches(PlaybackPosition a, PlaybackPosition b) {
        return a.itemIndex == b.itemIndex && a.periodIndex == b.periodIndex
                && a.adGroupIndex == b.adGroupIndex && a.adIndex == b.adIndex;
    }
}
