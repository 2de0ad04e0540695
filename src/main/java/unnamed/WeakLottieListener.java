/*
 * LottieListener that holds its LottieAnimationView only through a WeakReference, so a pending
 * load does not keep the view alive. Mode 0 takes a Throwable: the view's n is passed to
 * setImageResource when nonzero, and the error goes to the view's m, or to the static x when m is
 * null. Any other mode applies the result as the view's LottieComposition.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import java.lang.ref.WeakReference;

public final class WeakLottieListener implements LottieListener {

    public final WeakReference viewRef;
    public final int mode;

    public WeakLottieListener(LottieAnimationView anim, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                viewRef = new WeakReference(anim);
                break;
            default:
                viewRef = new WeakReference(anim);
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (mode) {
            case 0:
                Throwable e = (Throwable) result;
                LottieAnimationView view = (LottieAnimationView) viewRef.get();
                // If the view has already been collected, the result is dropped.
                if (view != null) {
                    int n = view.n;
                    if (n != 0) {
                        view.setImageResource(n);
                    }
                    LottieListener listener = view.m;
                    // m takes precedence; x is used only when m is null.
                    LottieListener target = listener != null ? listener : LottieAnimationView.x;
                    target.onResult(e);
                }
                break;
            default:
                LottieComposition composition = (LottieComposition) result;
                LottieAnimationView view2 = (LottieAnimationView) viewRef.get();
                // The cast assumes modes other than 0 receive a LottieComposition.
                if (view2 != null) {
                    view2.setComposition(composition);
                }
                break;
        }
    }
}
