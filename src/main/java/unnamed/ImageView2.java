/*
 * An ImageView that passes its own animation start and end callbacks on to an optional listener,
 * handing it the animation now set on the view.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Image view that reports the start and end of its view animations to animationListener.
 */
public class ImageView2 extends ImageView {
    public Animation.AnimationListener animationListener;

    public ImageView2(Context context) {
        super(context);
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        // The listener is optional, so with none set only the view's own handling runs.
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(getAnimation());
        }
    }
}
