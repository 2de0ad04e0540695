package unnamed;

/**
 * Adds items to a host's menu and handles their selection.
 */
public interface MenuProvider extends androidx.core.view.MenuProvider {
}
