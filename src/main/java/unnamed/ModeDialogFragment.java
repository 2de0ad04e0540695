package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.service.PlaybackService;

/**
 * The sleep timer (mode 1): after the chosen minutes the playback service's player stops (a live
 * channel, fromLive) or pauses; "off" ends a running timer.
 */
public class ModeDialogFragment extends DialogFragment {
    public static final int[] MINUTES = {0, 15, 30, 60, 90, 120};
    // The chosen option of the running timer, 0 when none runs.
    public static int chosen;
    public static boolean stopLive;
    public static final Runnable SLEEP = ModeDialogFragment::sleep;

    // What the timer acts on: 1 is the sleep timer, the only one the screens open.
    public int mode;
    public boolean fromLive;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = new String[MINUTES.length];
        items[0] = getString(R.string.live_timer_off);
        for (int i = 1; i < MINUTES.length; i++) items[i] = getString(R.string.live_timer_minutes, MINUTES[i]);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.live_timer)
                .setSingleChoiceItems(items, chosen, (dialog, which) -> {
                    start(which, fromLive);
                    dialog.dismiss();
                })
                .create();
    }

    public static void start(int option, boolean live) {
        App.removeCallbacks(SLEEP);
        chosen = option;
        stopLive = live;
        if (option > 0) App.postDelayed(SLEEP, MINUTES[option] * 60_000L);
    }

    public static void sleep() {
        chosen = 0;
        PlaybackService service = PlaybackService.instance;
        if (service == null || service.player == null) return;
        if (stopLive) service.player.stop();
        else service.player.pause();
    }
}
