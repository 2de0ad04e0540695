package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.media3.common.Player;

import java.util.ArrayList;

import unnamed.LyricLine;

/**
 * Lyrics over the player: the current line in the middle, played part highlighted, with the lines
 * before and after it. A posted task moves currentLine with the player's position; a line change
 * slides the lines toward their new place.
 */
public class LyricsOverlayView extends View {
    public final ArrayList lines = new ArrayList();
    public Player player;
    public boolean playing;
    public boolean dragging;
    public int currentLine = -1;
    // Played share of the current line (0 to 1) and the slide still to go, in lines.
    public float progress;
    public float slide;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LyricsOverlayView(Context context) {
        this(context, null);
    }

    public LyricsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public long getPlaybackPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    // The current line moved from one index to another; reason says why ("line" when playback
    // reached it). Screen readers get the new line.
    public void notifyLineChanged(int from, int to, long positionMs, String reason) {
        setContentDescription(to >= 0 && to < lines.size() ? ((LyricLine) lines.get(to)).text : null);
        invalidate();
    }

    // direction 1 for a later line, -1 for an earlier one; animate slides the lines there,
    // otherwise they jump.
    public void scrollToLine(long positionMs, int direction, boolean animate) {
        slide = animate ? direction : 0;
        invalidate();
    }

    // How much of the current line is played: up to the next line's start, or done for the last.
    public void updateHighlight(long positionMs) {
        if (currentLine < 0 || currentLine >= lines.size()) {
            progress = 0;
        } else if (currentLine + 1 >= lines.size()) {
            progress = 1;
        } else {
            long start = ((LyricLine) lines.get(currentLine)).startMs;
            long end = ((LyricLine) lines.get(currentLine + 1)).startMs;
            progress = end <= start ? 1 : Math.max(0, Math.min(1, (positionMs - start) / (float) (end - start)));
        }
        invalidate();
    }

    // A word-timed line is drawn again for the new position.
    public void refreshLine(long positionMs) {
        updateHighlight(positionMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentLine < 0 || currentLine >= lines.size()) {
            return;
        }
        float lineHeight = paint.getFontSpacing() * 1.5f;
        float centerY = getHeight() / 2f + slide * lineHeight;
        for (int i = Math.max(0, currentLine - 1); i <= Math.min(lines.size() - 1, currentLine + 1); i++) {
            String text = ((LyricLine) lines.get(i)).text;
            float y = centerY + (i - currentLine) * lineHeight;
            if (i != currentLine) {
                paint.setColor(Color.argb(153, 255, 255, 255));
                canvas.drawText(text, getWidth() / 2f, y, paint);
                continue;
            }
            // The played part of the current line is yellow, the rest white.
            float width = paint.measureText(text);
            float left = (getWidth() - width) / 2f;
            paint.setColor(Color.WHITE);
            canvas.drawText(text, getWidth() / 2f, y, paint);
            canvas.save();
            canvas.clipRect(left, y - lineHeight, left + width * progress, y + lineHeight);
            paint.setColor(Color.YELLOW);
            canvas.drawText(text, getWidth() / 2f, y, paint);
            canvas.restore();
        }
        // The slide eases out over the next frames.
        if (Math.abs(slide) > 0.01f) {
            slide *= 0.8f;
            postInvalidateOnAnimation();
        } else {
            slide = 0;
        }
    }
}
