package unnamed;

/**
 * Argument type of an accessibility action: the row and column of a scroll-to-position action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class ScrollPositionArgs {
}
