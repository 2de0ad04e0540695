package unnamed;

/**
 * The cause a player watchdog reports when the player stays stuck: the kind of stall (4: it wants
 * to play but its state does not move) and how long it waited, in milliseconds.
 */
public final class MessageSpec extends IllegalStateException {
    public final int kind;
    public final int timeoutMs;

    public MessageSpec(int kind, int timeoutMs) {
        super("Player stuck: kind " + kind + " for " + timeoutMs + " ms");
        this.kind = kind;
        this.timeoutMs = timeoutMs;
    }
}
