/*
 * Wraps another KeyListener and intercepts backspace and forward delete. DataSource4.handleDelete
 * gets the first try, and if it reports the key handled, meta-key state is reset and the delegate
 * is skipped. Other keys and every other callback go straight to the delegate.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EditKeyListener implements KeyListener {

  public final KeyListener delegate;

  public EditKeyListener(KeyListener delegate) {
    this.delegate = delegate;
  }

  public final void clearMetaKeyState(View view, Editable editable, int i) {
    this.delegate.clearMetaKeyState(view, editable, i);
  }

  public final int getInputType() {
    return this.delegate.getInputType();
  }

  public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
    // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL.
    boolean done;
    if (i != 67) {
      if (i != 112) {
        done = false;
      } else {
        // The third argument is true for forward delete and false for backspace.
        done = DataSource4.handleDelete(editable, keyEvent, true);
      }
    } else {
      done = DataSource4.handleDelete(editable, keyEvent, false);
    }
    if (done) {
      // Clears one-shot meta states the way a normal keypress would, because the delegate that
      // would do so is bypassed here.
      MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
      return true;
    }
    if (this.delegate.onKeyDown(view, editable, i, keyEvent)) return true;
    return false;
  }

  public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
    return this.delegate.onKeyOther(view, editable, keyEvent);
  }

  public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
    return this.delegate.onKeyUp(view, editable, i, keyEvent);
  }
}
