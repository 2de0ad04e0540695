package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * View animation listener that only needs to act when the animation ends (c).
 */
public abstract class jg5 implements ViewPropertyAnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        c();
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    public abstract void c();
}
