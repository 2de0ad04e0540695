/*
 * loadFromAttributes reads the indeterminate and progress drawables from the view's style,
 * rebuilds each and sets it back on the view. tileify walks layer lists recursively and turns
 * every bitmap into a rounded shape whose paint repeats it; tileifyIndeterminate does the same per
 * animation frame, keeping each frame's duration.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Makes a rating bar's bitmap drawables repeat along the bar, one tile a star. The first tile
 * bitmap met is kept in tileBitmap, so the bar can size itself from it.
 */
public final class RatingBarHelper {
    /**
     * getDrawable(0) and getDrawable(1) below depend on this order.
     */
    private static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar view;
    public Object tileBitmap;

    public RatingBarHelper(StarRatingBar view) {
        this.view = view;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            Drawable indeterminate = array.getDrawable(0);
            if (indeterminate != null) view.setIndeterminateDrawable(tileifyIndeterminate(indeterminate));
            Drawable progress = array.getDrawable(1);
            if (progress != null) view.setProgressDrawable(tileify(progress, false));
        } finally {
            // In finally, so the array is recycled even when setting a drawable throws.
            array.recycle();
        }
    }

    // Bitmaps become repeating shader shapes; inside a layer list the progress layers are clipped
    // so only the filled stars show.
    private Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] out = new Drawable[count];
            for (int i = 0; i < count; i++) {
                int id = layers.getId(i);
                // Only the progress and secondaryProgress layers are clipped, so the background
                // layer keeps showing every empty star.
                out[i] = tileify(layers.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable result = new LayerDrawable(out);
            // The ids are copied over so the bar can still find its progress layers by id.
            for (int i = 0; i < count; i++) result.setId(i, layers.getId(i));
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Later bitmaps, such as those of further layers, leave tileBitmap unchanged.
            if (tileBitmap == null) tileBitmap = bitmap;
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
            // REPEAT on x puts one copy of the bitmap per star across the width; CLAMP on y
            // repeats the edge row if the bar is taller than the bitmap.
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // Carries over the source drawable's color filter so its tint still applies.
            shape.getPaint().setColorFilter(drawable.getColorFilter());
            // With LEFT gravity the clip shows level/10000 of the width from the left, e.g. level
            // 5000 shows half the stars.
            return clip ? new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shape;
        }
        return drawable;
    }

    private Drawable tileifyIndeterminate(Drawable drawable) {
        // Drawables other than an animation are returned unchanged.
        if (!(drawable instanceof AnimationDrawable)) return drawable;
        AnimationDrawable background = (AnimationDrawable) drawable;
        AnimationDrawable result = new AnimationDrawable();
        result.setOneShot(background.isOneShot());
        for (int i = 0; i < background.getNumberOfFrames(); i++) {
            Drawable frame = tileify(background.getFrame(i), true);
            // 10000 is the full level of a ClipDrawable, so each clipped frame shows whole instead
            // of being cut to the progress.
            frame.setLevel(10000);
            result.addFrame(frame, background.getDuration(i));
        }
        result.setLevel(10000);
        return result;
    }
}
