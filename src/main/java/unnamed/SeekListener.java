package unnamed;

/**
 * Told of seeking: a position picked (ms), a skip ahead, or the value of a slider the user moves.
 * A listener overrides what it handles.
 */
public interface SeekListener {

    default void seekTo(long timeMs) {
    }

    default void skip() {
    }

    default void onValueChanged(float value, boolean fromUser) {
    }
}
