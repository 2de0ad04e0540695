/*
 * Compares with Objects.equals, so two nulls are equal and one null is not.
 */
package unnamed;

import java.util.Objects;

/** Null-safe comparisons. */
public final class ObjectUtil {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
