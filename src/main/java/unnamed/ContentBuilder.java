package unnamed;

/**
 * A player that keeps its whole state in one Config4 (media3's SimpleBasePlayer).
 */
public class ContentBuilder {

    /** Playing means ready, meant to play and not held back for any reason. */
    public static boolean isPlaying(Config4 state) {
        return state.playWhenReady && state.playbackState == 3 && state.suppressionReason == 0;
    }
}
