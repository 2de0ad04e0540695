package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;

/**
 * Reports a player's position to listener once a second while it plays (RunnableTask kind 3
 * runs refresh).
 */
public final class ExoPlayerHolder {
    public final Player player;
    public final ValueConsumer listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task = new RunnableTask(this, 3);

    public ExoPlayerHolder(Player player, ValueConsumer listener) {
        this.player = player;
        this.listener = listener;
    }

    public void refresh() {
        handler.removeCallbacks(task);
        listener.accept(player.getCurrentPosition());
        if (player.isPlaying()) handler.postDelayed(task, 1000L);
    }
}
