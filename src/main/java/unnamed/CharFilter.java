/*
 * Adapts apply to unbox a Character for matches, and negates by wrapping itself in
 * NegatedCharPredicate.
 */
package unnamed;

public abstract class CharFilter extends CharPredicate {
    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }

    @Override
    public CharPredicate negate() {
        return new NegatedCharPredicate(this);
    }
}
