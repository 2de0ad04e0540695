package unnamed;

/**
 * Argument type of an accessibility action: the selection start and end of a set-selection action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class SelectionArgs {
}
