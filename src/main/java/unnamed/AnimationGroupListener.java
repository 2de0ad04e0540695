package unnamed;

/**
 * Told once when a group of animations starts (onStop) and once when all have ended (onReset).
 */
public interface AnimationGroupListener {
    void onStop();

    void onReset();
}
