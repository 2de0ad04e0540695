/*
 * Callback interface requiring dispose, with empty default onStart, onStop and onDestroy hooks.
 */
package unnamed;

public interface LifecycleCallback extends w92 {
    void dispose();

    default void onDestroy(LifecycleHost owner) {
    }

    default void onStart(LifecycleHost owner) {
    }

    default void onStop(LifecycleHost owner) {
    }
}
