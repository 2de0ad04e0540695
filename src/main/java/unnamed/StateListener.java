/*
 * Callback interface with three no-argument notifications: start, hide and next.
 */
package unnamed;

public interface StateListener {

    void onStart();

    void onHide();

    void onNext();
}
