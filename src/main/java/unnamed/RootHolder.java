package unnamed;

/**
 * A view binding: the root view of an inflated layout and the views in it.
 */
public interface RootHolder extends ViewBinding {
}
