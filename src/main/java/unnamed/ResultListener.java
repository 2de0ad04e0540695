package unnamed;

/**
 * Single-method callback that receives the controller a request comes from through onEvent.
 */
public interface ResultListener {
    void onEvent(Callback6 controller);
}
