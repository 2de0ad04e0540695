package unnamed;

import java.util.function.Predicate;

/**
 * A stream filter bound to an owner and a value; kind picks the test: 20 keeps the proxy rules
 * that cover the host.
 */
public final class BoundPredicate implements Predicate {
    public final Object owner;
    public final String value;
    public final int kind;

    public BoundPredicate(Object owner, String value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            default:
                return ((ProxyRule) o).matches(this.value);
        }
    }
}
