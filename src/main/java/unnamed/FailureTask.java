package unnamed;

/**
 * A play address that could not be resolved: the player stops loading and shows why; code tells
 * which step failed (27: resolving the address) in the debug log.
 */
public final class FailureTask implements Runnable {
    public final PlayerController player;
    public final Throwable error;
    public final int code;

    public FailureTask(PlayerController player, Throwable error, int code) {
        this.player = player;
        this.error = error;
        this.code = code;
    }

    @Override
    public void run() {
        com.github.catvod.crawler.SpiderDebug.log("player", "failure code=%d error=%s", code, error);
        player.stopLoading();
        player.showError(MessageUtil.errorMessage(error, R.string.error_play_url));
    }
}
