package unnamed;

/**
 * One frame of an animation: how long it is shown, in milliseconds.
 */
public final class AnimationFrame {
    public final int delay;

    public AnimationFrame(int delay) {
        this.delay = delay;
    }
}
