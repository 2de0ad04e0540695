package unnamed;

/**
 * Hears of a changed value and of a changed position; a listener overrides what it needs.
 */
public interface PositionListener {

    default void onChanged(Object value) {
    }

    default void onPositionChanged(int position) {
    }
}
