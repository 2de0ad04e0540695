package unnamed;

/**
 * Receives a long value along with the bytes that came with it.
 */
public interface EventHandler {
    void onEvent(long value, ParsableByteArray varInt);
}
