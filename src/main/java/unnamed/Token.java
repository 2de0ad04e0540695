package unnamed;

/**
 * A token read by the HTML tokeniser. type tells its kind; startPos and endPos are its place in the
 * input, -1 when unknown.
 */
public abstract class Token {
    public final int type;
    public int startPos = -1;
    public int endPos = -1;

    public Token(int type) {
        this.type = type;
    }

    /** Clears the token so it can be used again. */
    public abstract void reset();
}
