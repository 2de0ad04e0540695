package unnamed;

/**
 * Argument type of an accessibility action: the value of a set-progress action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class ProgressArgs {
}
