/*
 * Supplies a value and tests whether a given object matches.
 */
package unnamed;

public interface ValueSource {
    Object getValue();

    boolean matches(Object startDate);
}
