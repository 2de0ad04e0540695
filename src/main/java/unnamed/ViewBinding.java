package unnamed;

/**
 * The app's view bindings: a root view and the views in it.
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
