package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.Utils;

/**
 * Lottie's animation view that keeps its fallback image (n) and failure listener (m) readable for
 * the weak result listeners. x takes failures when no listener is set: a network failure is only
 * logged, any other failure is thrown.
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {

    public static final LottieListener x = error -> {
        Throwable failure = (Throwable) error;
        if (Utils.isNetworkException(failure)) {
            Logger.warning("Unable to load composition.", failure);
            return;
        }
        throw new IllegalStateException("Unable to parse composition", failure);
    };

    public LottieListener m;
    public int n;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFailureListener(LottieListener<Throwable> listener) {
        super.setFailureListener(listener);
        m = listener;
    }

    @Override
    public void setFallbackResource(int fallbackResource) {
        super.setFallbackResource(fallbackResource);
        n = fallbackResource;
    }
}
