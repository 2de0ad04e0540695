package unnamed;

/**
 * Argument type of an accessibility action: the HTML element type of a next/previous HTML element action. Only the class is used, to tell which
 * arguments an action expects.
 */
public final class HtmlElementArgs {
}
