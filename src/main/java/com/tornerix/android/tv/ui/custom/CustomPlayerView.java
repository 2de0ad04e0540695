package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.lanmo.android.lab.R;

import java.util.Locale;

import unnamed.PlayerHolder;

/**
 * The video frame of a player screen: the picture is drawn on a SurfaceView (render 0) or a
 * TextureView (render 1) under a shutter that covers it until the first frame. Progress views laid
 * inside it follow the player set by setProgressPlayer; a new speed shows in its middle for a
 * second.
 */
public class CustomPlayerView extends FrameLayout {
    public final View shutter;
    public final TextView badge;
    public final Runnable hideBadge;
    public View surface;
    public Player player;
    public int render = -1;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shutter = new View(context);
        shutter.setId(R.id.exo_shutter);
        shutter.setBackgroundColor(0xFF000000);
        addView(shutter, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        badge = new TextView(context);
        badge.setTextColor(0xFFFFFFFF);
        badge.setTextSize(24);
        badge.setVisibility(GONE);
        addView(badge, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hideBadge = () -> badge.setVisibility(GONE);
        setRender(0);
    }

    // Swaps the drawing surface; the player, if any, moves to the new one.
    public void setRender(int render) {
        if (this.render == render) return;
        Player current = player;
        setPlayer(null);
        if (surface != null) removeView(surface);
        this.render = render;
        surface = render == 1 ? new TextureView(getContext()) : new SurfaceView(getContext());
        addView(surface, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayer(current);
    }

    // Draws the player's video here; null detaches the current player from the surface.
    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) {
            if (surface instanceof SurfaceView) this.player.clearVideoSurfaceView((SurfaceView) surface);
            else this.player.clearVideoTextureView((TextureView) surface);
        }
        this.player = player;
        if (player == null) return;
        if (surface instanceof SurfaceView) player.setVideoSurfaceView((SurfaceView) surface);
        else player.setVideoTextureView((TextureView) surface);
    }

    public void setSpeed(float speed) {
        badge.setText(String.format(Locale.ROOT, "%.2fx", speed));
        badge.setVisibility(VISIBLE);
        removeCallbacks(hideBadge);
        postDelayed(hideBadge, 1000);
    }

    public void setShutterBackgroundColor(int color) {
        shutter.setBackgroundColor(color);
    }

    // The seek views inside this frame show the position of the holder's player (its owner).
    public void setProgressPlayer(PlayerHolder holder) {
        Player progress = holder == null ? null : (Player) holder.owner;
        setProgressPlayer(this, progress);
    }

    private static void setProgressPlayer(ViewGroup group, Player progress) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CustomSeekView) ((CustomSeekView) child).setPlayer(progress);
            else if (child instanceof ViewGroup) setProgressPlayer((ViewGroup) child, progress);
        }
    }
}
