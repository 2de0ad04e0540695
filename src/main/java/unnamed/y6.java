package unnamed;

/**
 * Listens to playback analytics. Every callback does nothing unless overridden: C tracks changed,
 * D the player's events of one loop, k playing started or stopped, n state changed, q a video
 * codec error, s the video input format changed, t the video renderer disabled, v frames dropped,
 * a the video size changed.
 */
public interface y6 {
    default void C(x6 eventTime, f55 tracks) {
    }

    default void D(pr3 player, zt2 events) {
    }

    default void k(x6 eventTime, boolean isPlaying) {
    }

    default void n(x6 eventTime, int state) {
    }

    default void q(x6 eventTime, Exception error) {
    }

    default void s(x6 eventTime, Format format) {
    }

    default void t() {
    }

    default void v(int droppedFrames, long elapsedMs, x6 eventTime) {
    }

    default void a(ee5 videoSize) {
    }
}
