package unnamed;

import java.util.function.Predicate;

/**
 * Kind 6: a header name equal to key, ignoring case.
 */
public final class KeyPredicate implements Predicate {
    public final String key;
    public final int kind;

    public KeyPredicate(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        return key.equalsIgnoreCase((String) o);
    }
}
