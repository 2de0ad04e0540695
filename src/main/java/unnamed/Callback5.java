/*
 * Declares one no-argument completion signal, onDone, that returns nothing.
 */
package unnamed;

public interface Callback5 {
    public void onDone();
}
