/*
 * Exposes an int array of values together with a name.
 */
package unnamed;

public interface SupportedTypes {
    int[] getValues();

    String name();
}
