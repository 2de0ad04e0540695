package unnamed;

/**
 * A player that keeps its whole state in one Config4 (media3's SimpleBasePlayer).
 */
public class ContentBuilder extends RenderSource {
    // Operations the player still waits for.
    public final java.util.HashSet<Future2> pendingOperations = new java.util.HashSet<>();

    // A pending operation finished.
    public void applyChange(Future2 operation) {
        pendingOperations.remove(operation);
    }

    /**
     * The content position (ms) the state's position gives; an unset one means the default
     * position of the current item in the timeline (0 without one).
     */
    public static long frameTimeUs(Object position, Config4 state, androidx.media3.common.Timeline.Window window) {
        long positionMs = ((Number) position).longValue();
        if (positionMs != androidx.media3.common.C.TIME_UNSET) {
            return positionMs;
        }
        if (state.timeline == null || state.timeline.isEmpty()) {
            return 0L;
        }
        int index = state.positionInfo == null ? 0 : state.positionInfo.mediaItemIndex;
        return state.timeline.getWindow(index, window).getDefaultPositionMs();
    }

    /** Playing means ready, meant to play and not held back for any reason. */
    public static boolean isPlaying(Config4 state) {
        return state.playWhenReady && state.playbackState == 3 && state.suppressionReason == 0;
    }
}
