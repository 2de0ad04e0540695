package unnamed;

/**
 * Told when the value of an animation it listens to has changed.
 */
public interface ValueChangeListener {
    void onValueChanged();
}
