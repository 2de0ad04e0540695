package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The base of the app's own dialogs: an AppCompat dialog with the given theme.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    // The dialog's normal key handling, for relays that route keys back to it.
    public boolean dispatchToSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
