package unnamed;

import androidx.transition.Transition;

/**
 * Listener for the stages of a transition: a start, b pause, c end, e resume, f cancel.
 */
public interface b65 extends Transition.TransitionListener {
    void a(c65 transition);

    void b();

    void c(c65 transition);

    void e();

    void f(c65 transition);

    @Override
    default void onTransitionStart(Transition transition) {
        a((c65) transition);
    }

    @Override
    default void onTransitionEnd(Transition transition) {
        c((c65) transition);
    }

    @Override
    default void onTransitionCancel(Transition transition) {
        f((c65) transition);
    }

    @Override
    default void onTransitionPause(Transition transition) {
        b();
    }

    @Override
    default void onTransitionResume(Transition transition) {
        e();
    }
}
