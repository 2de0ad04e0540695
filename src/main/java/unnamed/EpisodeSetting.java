package unnamed;

/**
 * The episode list settings: whether episode buttons show a compact title.
 */
public final class EpisodeSetting {

    public static boolean isCompactTitle() {
        return Prefs.getBoolean("compact_episode_title", false);
    }
}
