package unnamed;

import com.tornerix.android.tv.service.PlaybackService;

/**
 * Runs a player action the web home page sent on the service's shared player: "play", "pause",
 * "toggle" or "stop"; other actions do nothing.
 */
public final class PlayerControlTask implements Runnable {
    public final String action;
    public final PlaybackService service;

    public PlayerControlTask(String action, PlaybackService service) {
        this.action = action;
        this.service = service;
    }

    @Override
    public void run() {
        PlayerController controller = service.player;
        if (controller == null) return;
        switch (action) {
            case "play":
                controller.play();
                break;
            case "pause":
                controller.pause();
                break;
            case "toggle":
                if (controller.player.isPlaying()) controller.pause();
                else controller.play();
                break;
            case "stop":
                controller.stopPlayback("web home", false);
                break;
            default:
                break;
        }
    }
}
