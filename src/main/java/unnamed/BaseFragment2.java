package unnamed;

/**
 * A page that can refresh what it shows.
 */
public abstract class BaseFragment2 extends BaseFragment {
    // Reloads the page's content.
    public abstract void update();
}
