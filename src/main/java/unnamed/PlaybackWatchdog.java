/*
 * Reports a stall when playback should be advancing but its state stays unchanged for 600000 ms.
 * checkStall needs a ViewBindings target. While the player is set to play and active, a new state
 * restarts the timer and schedules message 4 after 600000 ms. An unchanged state past that delay
 * sends error code 1003 to the dispatcher callback. Otherwise the pending message is cancelled and
 * watching stops.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.Clock;

public final class PlaybackWatchdog {
    public final Object target;
    public long lastCheckTime;
    public int lastIndex;
    public boolean isWatching;

    public PlaybackWatchdog(TimedEntry timedEntry, long currentTime, int playerState) {
        this.target = timedEntry;
        this.lastCheckTime = currentTime;
        this.lastIndex = playerState;
        // Starts watching only when the entry is an active LiveTimedEntry.
        this.isWatching = (timedEntry instanceof LiveTimedEntry) && ((LiveTimedEntry) timedEntry).active;
    }

    public PlaybackWatchdog(ViewBindings viewBindings) {
        this.target = viewBindings;
    }

    public void checkStall() {
        int playbackState;
        long currentTimeMillis;
        ViewBindings binding = (ViewBindings) this.target;
        MainThreadPoster poster = (MainThreadPoster) binding.player;
        ExoPlayerImpl player = (ExoPlayerImpl) binding.viewModel;

        playbackState = player.getPlaybackState();
        if (!player.getPlayWhenReady() || player.getState() == 1 || player.getState() == 4 || playbackState == 0 || playbackState == 1) {
            if (this.isWatching) {
                poster.removeMessages(4);
            }
            this.isWatching = false;
        } else {
            ((Clock) binding.currentTime).getClass();
            currentTimeMillis = SystemClock.elapsedRealtime();
            // The state is the same as at the last check: report once the delay has passed, else
            // keep waiting without rescheduling.
            if (this.isWatching && this.lastIndex == playbackState) {
                if (currentTimeMillis - this.lastCheckTime >= 600000) {
                    ((Dispatcher) binding.parentViewModel).callback.onError(new PlayerMessage(2, new MessageSpec(4, 600000), 1003));
                    return;
                }
                return;
            }
            this.isWatching = true;
            this.lastCheckTime = currentTimeMillis;
            this.lastIndex = playbackState;
            poster.removeMessages(4);
            poster.handler.sendEmptyMessageDelayed(4, 600000L);
        }
    }
}
