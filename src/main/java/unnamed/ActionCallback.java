/*
 * Callback contract with start, stop and reset notifications for an action.
 */
package unnamed;

public interface ActionCallback {

    void onStart();

    void onStop();

    void onReset();
}
