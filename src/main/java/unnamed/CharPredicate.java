package unnamed;

/**
 * A test on single characters (Guava's CharMatcher).
 */
public abstract class CharPredicate implements Condition {

    public abstract boolean matches(char c);

    /** Boxed form of matches. */
    @Override
    public boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }

    /** A predicate that matches exactly the characters this one does not. */
    public abstract CharPredicate negate();
}
