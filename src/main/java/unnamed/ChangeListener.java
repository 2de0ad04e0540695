/*
 * Callback receiving a CancelCause and an int item for each reported change.
 */
package unnamed;

public interface ChangeListener {
  void onChanged(CancelCause cause, int item);
}
