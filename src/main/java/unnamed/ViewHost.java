package unnamed;

/**
 * The part that shows the view whose state a ViewState keeps.
 */
public interface ViewHost {
}
