/*
 * Runs an endlessly repeating 0-to-1 animation of FRACTION_PROPERTY on this object and resets the
 * ViewTransform entries in its store from the spec. ensureAnimator builds the animator once, and
 * resetState sets running, the repeat mode and each entry's size. onRelease builds, resets and
 * starts the loop, onStop refreshes the duration and resets without starting, and onStart cancels
 * an animator that exists.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;

public final class ProgressAnimator extends PlayerWrapper {

    public static final FloatProperty FRACTION_PROPERTY = new FloatProperty("animationFraction", 10, Float.class);

    public final AnimatorSpec spec;
    public final Counter easing;
    public int repeatMode;
    public ObjectAnimator animator;
    public float fraction;
    public boolean running;

    public ProgressAnimator(AnimatorSpec spec) {
        super(3);
        this.repeatMode = 1;
        this.spec = spec;
        this.easing = new Counter(1);
    }

    /**
     * Built lazily so every lifecycle call shares one animator; the duration is durationScale
     * times 333 ms, e.g. a scale of 1.5 gives 499.5, cut to 499 by the long cast, a null
     * interpolator makes ValueAnimator run linearly, and a repeat count of -1 repeats without end.
     */
    public final void ensureAnimator() {
        if (this.animator == null) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0.0f, 1.0f});
            this.animator = ofFloat;
            ofFloat.setDuration((long) (this.spec.durationScale * 333.0f));
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListener(this, 7));
        }
    }

    public final void resetState() {
        this.running = true;
        this.repeatMode = 1;
        // store is cast to an ArrayList and each element to ViewTransform, so any other content
        // fails with ClassCastException.
        Iterator<?> it = ((ArrayList<?>) this.store).iterator();
        while (it.hasNext()) {
            ViewTransform viewTransform = (ViewTransform) it.next();
            Geometry geometry = this.spec;
            viewTransform.width = geometry.widths[0];
            viewTransform.height = geometry.height / 2;
        }
    }

    @Override
    public final void handleEvent(Bounds bounds) {
    }

    @Override
    public final void onStart() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onRelease() {
        ensureAnimator();
        resetState();
        // ensureAnimator runs first so animator is non-null here, and resetState runs before start
        // so the first frame sees the reset entries.
        this.animator.start();
    }

    @Override
    public final void onStop() {
        ensureAnimator();
        // The duration is set again so a durationScale changed since the animator was built takes
        // effect; nothing here starts the animator.
        this.animator.setDuration((long) (this.spec.durationScale * 333.0f));
        resetState();
    }

    @Override
    public final void onResume() {
    }

    // The night mode watcher's part of PlayerWrapper (the ua constructor): an animator watches no
    // system state, so these calls are a misuse, as any call of another constructor's part is.
    @Override
    public final int getMode() {
        throw new UnsupportedOperationException("ProgressAnimator is no night mode watcher");
    }

    @Override
    public final IntentFilter createIntentFilter() {
        throw new UnsupportedOperationException("ProgressAnimator is no night mode watcher");
    }

    @Override
    public final void onPause() {
        throw new UnsupportedOperationException("ProgressAnimator is no night mode watcher");
    }
}
