package unnamed;

/**
 * Argument type of an accessibility action: the text of a set-text action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class TextArgs {
}
