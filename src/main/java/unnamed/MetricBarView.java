package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * One metric row of the karaoke result dialog: the label and value on top, a rounded bar below
 * filled to progress percent in the metric's colour.
 */
public final class MetricBarView extends View {
    public final KaraokeResultView owner;
    public String label = "";
    public int progress;
    public int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MetricBarView(KaraokeResultView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        float barHeight = owner.dp(6.0f);
        float barTop = getHeight() - getPaddingBottom() - barHeight;
        float radius = barHeight / 2f;
        // Label at the left, the value at the right, both above the bar.
        paint.setTextSize(owner.dp(13.0f));
        paint.setColor(-3418655);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = barTop - owner.dp(6.0f);
        canvas.drawText(label, left, baseline, paint);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(progress), left + width, baseline, paint);
        // The track, then the filled part.
        paint.setColor(0x33FFFFFF);
        rect.set(left, barTop, left + width, barTop + barHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            paint.setColor(color);
            rect.set(left, barTop, left + width * progress / 100f, barTop + barHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
