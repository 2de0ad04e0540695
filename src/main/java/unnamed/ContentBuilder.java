package unnamed;

/**
 * A player that keeps its whole state in one Config4 (media3's SimpleBasePlayer).
 */
public class ContentBuilder {
    // Operations the player still waits for.
    public final java.util.HashSet<Future2> pendingOperations = new java.util.HashSet<>();

    // A pending operation finished.
    public void applyChange(Future2 operation) {
        pendingOperations.remove(operation);
    }

    /** Playing means ready, meant to play and not held back for any reason. */
    public static boolean isPlaying(Config4 state) {
        return state.playWhenReady && state.playbackState == 3 && state.suppressionReason == 0;
    }
}
