package unnamed;

/**
 * Argument type of an accessibility action: the x and y of a move-window action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class WindowMoveArgs {
}
