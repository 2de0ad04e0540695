/*
 * Puts a white, shadowed text view in the top-end corner of the activity's video frame and fills
 * it with lines chosen by preferences and the player's state. show and hide switch its visibility
 * and start or stop the redraw loop in updateTask, refresh picks between them from enabled, and
 * draw rebuilds the text from scratch each time.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The on-screen display over the video: title, resolution, clock, progress and, with diagnostics
 * on, the player and decoder in use. While visible it is drawn again every second (DispatchTask
 * kind 21 reposts updateTask).
 */
public final class OsdController {
    public final VideoActivity activity;
    public final TextView view;
    /**
     * Read once when built; refresh is what applies a later value of enabled to the view.
     */
    public boolean enabled = PlayerUtils.isOsdEnabled();
    public boolean visible;
    /**
     * Needs both the diagnostics preference and platform support, and is fixed at construction.
     */
    public boolean diagnostics = PlayerUtils.isOsdDiagnostics() && PlayerUtils.supportsDiagnostics();
    public final Runnable updateTask = () -> {
        draw();
        new DispatchTask(this, 21).run();
    };

    public OsdController(VideoActivity activity) {
        this.activity = activity;
        view = new TextView(activity);
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        view.setVisibility(android.view.View.GONE);
        // -2 is WRAP_CONTENT, so the view sizes itself to its text.
        activity.binding.video.addView(view, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public boolean isActive() {
        return enabled && visible && !activity.isFinishing();
    }

    public void show() {
        visible = true;
        view.setVisibility(android.view.View.VISIBLE);
        // updateTask is taken off App's callbacks before it runs, so calling show twice leaves one
        // redraw loop, not two.
        App.removeCallbacks(updateTask);
        updateTask.run();
    }

    public void hide() {
        visible = false;
        view.setVisibility(android.view.View.GONE);
        App.removeCallbacks(updateTask);
    }

    // Shows or hides the display as enabled says, drawing it at once when shown.
    public void refresh() {
        if (enabled) show();
        else hide();
    }

    /**
     * Only redraws, so the player line follows whatever diagnostics holds now.
     */
    public void clearDiagnostics() {
        draw();
    }

    public void draw() {
        StringBuilder text = new StringBuilder();
        if (Prefs.getBoolean("player_osd_title", false)) text.append(activity.getPlayTitle()).append('\n');
        if (Prefs.getBoolean("player_osd_time", false)) text.append(new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date())).append('\n');
        PlayerController player = activity.service == null ? null : activity.service.player;
        if (player != null) {
            if (PlayerUtils.isOsdResolution()) text.append(player.videoWidth()).append('x').append(player.videoHeight()).append('\n');
            // A negative duration is shown as zero.
            if (Prefs.getBoolean("player_osd_progress", false)) text.append(PatternHolder.formatTime(player.getCurrentPosition())).append(" / ").append(PatternHolder.formatTime(Math.max(0, player.getDuration()))).append('\n');
            if (diagnostics) text.append(player.getPlayerName()).append(' ').append(player.decode.isHard() ? "HW" : "SW").append('\n');
        }
        // Each line ends with a newline and trim drops the last one; with title and time on and no
        // player the text reads like "Title" then "21:05", and with nothing on it is empty.
        view.setText(text.toString().trim());
    }
}
