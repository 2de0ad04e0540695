package unnamed;

/**
 * Makes the values of one kind for a FormatRegistry; kind names it.
 */
public final class ValueFactory {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }
}
