package unnamed;

/**
 * A sheet behavior, bottom or side, that a drag callback serves.
 */
public interface LayoutBehavior {
}
