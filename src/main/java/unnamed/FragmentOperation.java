package unnamed;

/**
 * Starts a registered activity-result request with the given input.
 */
public abstract class FragmentOperation {
    public abstract void launch(Object input);
}
