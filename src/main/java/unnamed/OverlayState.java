/*
 * Builds a lyrics text view and window parameters that float it over other apps, not focusable and
 * translucent, placed from the top-left corner at the saved position. applyParams keeps that
 * position on screen, and render swaps the shown line, with an optional fade.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The desktop lyrics window: a line of lyrics floating over other apps that the user can drag.
 * Its position is kept in "desktop_lyrics_x" and "desktop_lyrics_y".
 */
public final class OverlayState {
    public final Context context;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public final TextView lyricsView;
    public final int touchSlop;
    public boolean attached;
    public boolean dragging;
    public float downRawX;
    public float downRawY;
    public int startX;
    public int startY;
    // The line shown now.
    public String current = "";

    public OverlayState(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.lyricsView = new TextView(context);
        this.lyricsView.setTextSize(18f);
        this.lyricsView.setTextColor(0xFFFFFFFF);
        this.lyricsView.setShadowLayer(4f, 0f, 0f, 0xFF000000);
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the window behind.
        this.params = new WindowManager.LayoutParams(-2, -2, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        this.params.gravity = Gravity.TOP | Gravity.START;
        this.params.x = DialogUtils.getInt("desktop_lyrics_x", 0);
        this.params.y = DialogUtils.getInt("desktop_lyrics_y", 0);
        applyParams(this.params);
    }

    // Keeps the window's top-left corner on the screen.
    public void applyParams(WindowManager.LayoutParams layoutParams) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Before the view is laid out its size is 0, so only the screen size bounds the corner.
        int width = Math.max(lyricsView.getWidth(), 0);
        int height = Math.max(lyricsView.getHeight(), 0);
        // E.g. on a 1080-pixel-wide screen with a 300-pixel view, x 900 becomes 780 and x -20
        // becomes 0.
        layoutParams.x = Math.max(0, Math.min(layoutParams.x, metrics.widthPixels - width));
        layoutParams.y = Math.max(0, Math.min(layoutParams.y, metrics.heightPixels - height));
    }

    // Shows line; animate fades it in.
    public void render(String line, boolean animate) {
        current = line == null ? "" : line;
        lyricsView.setText(current);
        if (animate) {
            // Each animated call starts again from fully transparent, even in the middle of a
            // fade.
            lyricsView.setAlpha(0f);
            lyricsView.animate().alpha(1f).setDuration(200L).start();
        } else {
            // Restores full opacity in case an earlier fade set alpha to 0.
            lyricsView.setAlpha(1f);
        }
    }
}
