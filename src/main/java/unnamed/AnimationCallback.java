package unnamed;

/**
 * Told when a view animation starts (stop), ends (tick) or is cancelled (cancel).
 */
public abstract class AnimationCallback {
    public abstract void cancel();

    public abstract void stop();

    public abstract void tick();
}
