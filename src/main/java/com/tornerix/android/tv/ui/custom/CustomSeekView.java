/*
 * Shows a player's current position and duration on either side of a SeekBar that fills the
 * remaining width. The view refreshes once a second while it is attached, and seeks the player
 * when a drag ends. run() is the one refresh path: setPlayer, attaching and the end of a drag all
 * call it. It reposts itself only while attached, and detaching removes the pending post. The
 * dragging flag, set by the SeekBar callbacks, stops run() from moving the thumb under the finger
 * while the position label follows the drag.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import unnamed.PatternHolder;

/**
 * A seek bar between the position and the duration of a player. While shown it reads the player
 * every second; dragging it seeks the player when the finger is lifted.
 */
public class CustomSeekView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, Runnable {
    public final TextView position;
    public final SeekBar seekBar;
    public final TextView duration;
    public Player player;
    /**
     * True from the start to the end of a touch drag on the bar.
     */
    public boolean dragging;

    public CustomSeekView(Context context) {
        this(context, null);
    }

    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        position = new TextView(context);
        seekBar = new SeekBar(context);
        duration = new TextView(context);
        addView(position, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(duration, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setPlayer(Player player) {
        this.player = player;
        run();
    }

    // Reads position and duration; an unknown duration shows as 0.
    @Override
    public void run() {
        // Removing first keeps at most one post pending, because run() is called from several
        // places besides its own repost.
        removeCallbacks(this);
        if (player == null) return;
        long total = player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration();
        long current = Math.max(0, player.getCurrentPosition());
        // The bar counts whole seconds; for example, a duration of 90500 ms gives a max of 90.
        seekBar.setMax((int) Math.max(0, total / 1000));
        if (!dragging) seekBar.setProgress((int) (current / 1000));
        seekBar.setSecondaryProgress((int) (player.getBufferedPosition() / 1000));
        position.setText(PatternHolder.formatTime(current));
        duration.setText(PatternHolder.formatTime(total));
        if (isAttachedToWindow()) postDelayed(this, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only moves made by the user relabel the position, since run() already sets the label
        // when it moves the bar.
        if (fromUser) position.setText(PatternHolder.formatTime(progress * 1000L));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        // Converts the progress in seconds back to milliseconds, so the seek lands on a whole
        // second.
        if (player != null) player.seekTo(bar.getProgress() * 1000L);
        run();
    }
}
