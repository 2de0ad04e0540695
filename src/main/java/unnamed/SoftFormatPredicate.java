/*
 * Items whose engine is not IJK_SOFT always pass, and IJK_SOFT items pass only when includeSoft is
 * true. Other object types fail the cast.
 */
package unnamed;

import java.util.function.Predicate;

public final class SoftFormatPredicate implements Predicate {
    public final boolean includeSoft;

    public SoftFormatPredicate(boolean includeSoft) {
        this.includeSoft = includeSoft;
    }

    @Override
    public final boolean test(Object obj) {
        return ((TimestampedItem) obj).engine != PlayerEngine.IJK_SOFT || includeSoft;
    }
}
