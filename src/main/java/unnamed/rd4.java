package unnamed;

/**
 * Maps times to byte positions: c() tells whether seeking is possible, e() gives the seek points
 * for a time in microseconds and g() the duration in microseconds.
 */
public interface rd4 {
    boolean c();

    /** Whether the map may be used for seeking at all; true unless a map says otherwise. */
    default boolean d() {
        return true;
    }

    qd4 e(long timeUs);

    long g();
}
