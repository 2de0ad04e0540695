package unnamed;

import com.google.common.base.Predicate;

/**
 * A yes/no test on one input: Guava's Predicate under the name the callers use.
 */
public interface Condition extends Predicate {
}
