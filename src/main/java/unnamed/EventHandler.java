package unnamed;

/**
 * Receives a long value along with a VarInt.
 */
public interface EventHandler {
    void onEvent(long value, VarInt varInt);
}
