package unnamed;

/**
 * The events the player reported in one step, as PlayerEventListener.onEvents receives them.
 */
public final class PlayerListenerAdapter {
    public final EventFlags flags;

    public PlayerListenerAdapter(EventFlags flags) {
        this.flags = flags;
    }
}
