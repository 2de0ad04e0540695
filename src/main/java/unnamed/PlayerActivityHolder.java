package unnamed;

/**
 * A player screen handed to a task that runs later; the task checks that it is still attached.
 */
public final class PlayerActivityHolder {
    public final PlayerActivity activity;

    public PlayerActivityHolder(PlayerActivity activity) {
        this.activity = activity;
    }
}
