package unnamed;

/**
 * Matches every character the original filter rejects.
 */
public final class NegatedCharPredicate extends CharFilter {
    public final CharFilter original;

    public NegatedCharPredicate(CharFilter original) {
        // A null original fails here.
        original.getClass();
        this.original = original;
    }

    @Override
    public boolean matches(char c) {
        return !this.original.matches(c);
    }

    @Override
    public CharPredicate negate() {
        return this.original;
    }

    @Override
    public String toString() {
        return this.original + ".negate()";
    }
}
