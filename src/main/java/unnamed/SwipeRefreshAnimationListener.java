package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
    public final SwipeRefreshLayout layout;

    public final int mode;

    public SwipeRefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.mode = i;
        this.layout = swipeRefreshLayout;
    }

    private final void hideAnimation(Animation animation) {
    }

    private final void showAnimation(Animation animation) {
    }

    private final void resetAnimation(Animation animation) {
    }

    private final void finishAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.mode;
        SwipeRefreshLayout swipeRefreshLayout = this.layout;
        switch (i) {
            case 0:
                // When i is set, G gets alpha 255 and is started, and u records A's current top.
                // onRefresh is called only if L is also set and a listener is present.
                if (swipeRefreshLayout.i) {
                    swipeRefreshLayout.G.setAlpha(255);
                    swipeRefreshLayout.G.start();
                    if (swipeRefreshLayout.L) {
                        MenuListener2 listener = swipeRefreshLayout.f;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    swipeRefreshLayout.u = swipeRefreshLayout.A.getTop();
                    return;
                }
                swipeRefreshLayout.l();
                return;
            default:
                swipeRefreshLayout.I = new CircleAnimation(swipeRefreshLayout, 1);
                swipeRefreshLayout.I.setDuration(150L);
                ImageView2 imageView2 = swipeRefreshLayout.A;
                // A's listener is detached and its running animation cleared before the new
                // animation starts on it.
                imageView2.animationListener = null;
                imageView2.clearAnimation();
                swipeRefreshLayout.A.startAnimation(swipeRefreshLayout.I);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int i = this.mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
    }
}
