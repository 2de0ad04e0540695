package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.LottieValueAnimator;

import java.util.ArrayList;

/**
 * Draws the layers of an animation at the frame of its animator. Work asked for before a
 * composition is set waits in lazyCompositionTasks.
 */
public class LottieDrawable extends Drawable {
    public LottieComposition composition;
    public final ArrayList<Runnable> lazyCompositionTasks = new ArrayList<>();
    public final LottieValueAnimator animator = new LottieValueAnimator();
    public final ArrayList<Layer> layers = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public int alpha = 255;

    public LottieDrawable() {
        // Every frame step moves the layers to the animator's frame and redraws.
        animator.addUpdateListener(animation -> {
            float frame = animator.getFrame();
            for (int i = 0; i < layers.size(); i++) {
                layers.get(i).setProgress(frame);
            }
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        matrix.reset();
        matrix.preTranslate(getBounds().left, getBounds().top);
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).draw(canvas, matrix, alpha);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    // Layers draw with their own paints; a filter on the whole drawable is not applied.
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        Logger.warning("A colour filter set on the whole animation is not applied.");
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
