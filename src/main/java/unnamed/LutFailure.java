package unnamed;

/**
 * A LUT that could not be built (kind 0 for the Exo kernel, 1 for mpv), told to the player.
 */
public final class LutFailure implements Runnable {
    public final PlayerController owner;
    public final int requestId;
    public final boolean flag;
    public final int kind;

    public LutFailure(PlayerController owner, int requestId, boolean flag, int kind) {
        this.owner = owner;
        this.requestId = requestId;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.onLutFailed(requestId, flag, kind);
    }
}
