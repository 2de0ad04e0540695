package unnamed;

/**
 * A LUT built for the Exo kernel, handed to the player on the main thread with its request id.
 */
public final class DynamicPresetReady implements Runnable {
    public final PlayerController owner;
    public final int requestId;
    public final LutData data;
    public final boolean flag;
    public final boolean preview;
    public final int seconds;

    public DynamicPresetReady(PlayerController owner, int requestId, LutData data, boolean flag, boolean preview, int seconds) {
        this.owner = owner;
        this.requestId = requestId;
        this.data = data;
        this.flag = flag;
        this.preview = preview;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        owner.onLutReady(requestId, data, flag, preview, seconds);
    }
}
