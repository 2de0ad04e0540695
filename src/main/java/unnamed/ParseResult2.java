/*
 * Outcome of a parse: a success flag, an optional event and a message that is never null.
 */
package unnamed;

public final class ParseResult2 {
    public final boolean success;
    public final ResultEvent error;
    public final String message;

    public ParseResult2(boolean success, ResultEvent error, String message) {
        this.success = success;
        this.error = error;
        // A null message is stored as "" so readers need no null check.
        this.message = message == null ? "" : message;
    }

    /**
     * A failure carries no event.
     */
    public static ParseResult2 failure(String message) {
        return new ParseResult2(false, null, message);
    }
}
