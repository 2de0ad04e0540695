package androidx.media3.ui.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DanmakuItem;
import unnamed.Prefs;

/**
 * Stand-in for the danmaku overlay of a media3 UI build that no served library has: a plain view
 * that moves queued comments from right to left over the video, one comment after another on each
 * free line. Batches of comments are queued into l by the app's emitter.
 */
public class DanmakuView extends View {

    /** Running state: a while the comments are shown, b while playback is paused. */
    public static final class State {
        public boolean a;
        public boolean b;
    }

    // Queued comments, not yet on screen.
    public final ArrayDeque<DanmakuItem> l = new ArrayDeque<>();
    // Generation of the queue: batches made for an older value are dropped.
    public final AtomicInteger r = new AtomicInteger();
    public final State v = new State();
    // Comments queued in all, comments dropped at the queue cap, longest queue seen.
    public int R;
    public int T;
    public int W;

    public final ArrayList<DanmakuItem> moving = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long lastFrame;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.BLACK);
        setWillNotDraw(false);
    }

    // Clears the queue and the screen; batches still on their way are dropped.
    public void e() {
        r.incrementAndGet();
        l.clear();
        moving.clear();
        lastFrame = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!v.a) {
            lastFrame = 0;
            return;
        }
        float scale = Prefs.getFloat("danmaku_text_scale", 1.0f);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()) * (scale > 0 ? scale : 1.0f);
        boolean bold = Prefs.getBoolean("danmaku_text_bold", false);
        paint.setTextSize(textSize);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        stroke.setTextSize(textSize);
        stroke.setTypeface(paint.getTypeface());
        stroke.setStrokeWidth(Math.max(1f, textSize / 12f));
        float lineHeight = textSize * 1.4f;
        int lines = Math.max(1, Math.min(5, Prefs.getInt("danmaku_max_scroll_lines", 3)));
        long now = SystemClock.uptimeMillis();
        long elapsed = lastFrame == 0 || v.b ? 0 : Math.min(100, now - lastFrame);
        lastFrame = now;
        int width = getWidth();
        // A comment crosses the view in about eight seconds.
        float speed = width / 8000f;
        Iterator<DanmakuItem> it = moving.iterator();
        while (it.hasNext()) {
            DanmakuItem item = it.next();
            item.x -= speed * elapsed;
            if (item.x + item.width < 0) it.remove();
        }
        // Queued comments take the first line whose last comment has left the right edge.
        while (!l.isEmpty() && !v.b) {
            int lane = freeLane(lines, width, textSize);
            if (lane < 0) break;
            DanmakuItem item = l.removeFirst();
            item.lane = lane;
            item.width = paint.measureText(item.text);
            item.x = width;
            moving.add(item);
        }
        for (DanmakuItem item : moving) {
            float y = item.lane * lineHeight + textSize;
            canvas.drawText(item.text, item.x, y, stroke);
            paint.setColor(item.color);
            canvas.drawText(item.text, item.x, y, paint);
        }
        if (!v.b && (!moving.isEmpty() || !l.isEmpty())) postInvalidateOnAnimation();
    }

    private int freeLane(int lines, int width, float gap) {
        for (int lane = 0; lane < lines; lane++) {
            boolean free = true;
            for (DanmakuItem item : moving) {
                if (item.lane == lane && item.x + item.width + gap > width) {
                    free = false;
                    break;
                }
            }
            if (free) return lane;
        }
        return -1;
    }
}
