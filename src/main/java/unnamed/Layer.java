package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Base of the drawn layers of an animation. It joins the drawable's layers, runs its animations at
 * the drawable's frame and is drawn only while visible: a model with in/out keyframes makes it
 * visible where their value is 1.
 */
public abstract class Layer {
    public final LottieDrawable drawable;
    public final LayerModel model;
    public final ArrayList<o42> animations = new ArrayList<>();
    public final Matrix boundsMatrix = new Matrix();
    public ListModel visibilityAnimation;
    public boolean visible = true;

    public Layer(LottieDrawable drawable, LayerModel model) {
        this.drawable = drawable;
        this.model = model;
        if (model.inOutKeyframes != null && !model.inOutKeyframes.isEmpty()) {
            visibilityAnimation = new ListModel(model.inOutKeyframes);
            visibilityAnimation.addListener(new TaskRunnable(this, 3));
            visible = visibilityAnimation.getValue() == 1.0f;
            e(visibilityAnimation);
        }
        drawable.layers.add(this);
    }

    // Adds an animation that follows this layer's frame.
    public void e(o42 animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float frame) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(frame);
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        if (visible) {
            drawLayer(canvas, parentMatrix, alpha, null);
        }
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha, LayerShadow shadow);

    // Starts from empty bounds and keeps the matrix; layers with content add their own bounds.
    public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
        bounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
    }
}
